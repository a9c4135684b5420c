package com.obratix.googletv.entity;

import java.io.Serializable;

/**
 * The "ServiceHost" section of the client configuration. No field of it is read by the client.
 */
public class IphoneServiceHost implements Serializable {

	private static final long serialVersionUID = 2325902683073926395L;
}
