/*
 * Holds one server name string that Gson fills from the JSON key "ServerName". The setter stores
 * any value, including null, without checks.
 */
package com.obratix.googletv.entity.myaccount;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Bean represent server name
 *
 */
public class ServerNameInfo implements Serializable {

	private static final long serialVersionUID = 6009107094374516783L;

	@SerializedName("ServerName")
	private String mServerName;

	public String getServerName() {
		return mServerName;
	}

	public void setServerName(String mServerName) {
		this.mServerName = mServerName;
	}
}
