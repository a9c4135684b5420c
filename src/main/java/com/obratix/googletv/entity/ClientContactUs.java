package com.obratix.googletv.entity;

import java.io.Serializable;

/**
 * The "ContactUs" section of the client configuration. No field of it is read by the client.
 */
public class ClientContactUs implements Serializable {

	private static final long serialVersionUID = -2813220999181422168L;
}
