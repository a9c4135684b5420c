/*
 * Serializable element type for the drive-saver group list; it declares no data fields.
 */
package com.obratix.googletv.entity.product;

import java.io.Serializable;

public class ProductDriveSaverGroupInfo implements Serializable {
	private static final long serialVersionUID = 825470594723522360L;
}
