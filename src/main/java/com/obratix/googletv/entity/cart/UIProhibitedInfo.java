/*
 * Carries three strings, a warning body plus a help title and help content, that are only stored
 * and returned. The fixed serialVersionUID means adding fields does not by itself stop older
 * serialized copies from being read.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIProhibitedInfo implements Serializable {
	private static final long serialVersionUID = 8079083843771820300L;

	private String WarningContent;
	private String HelpTitle;
	private String HelpContent;

	public final String getWarningContent() {
		return WarningContent;
	}

	public final void setWarningContent(String value) {
		WarningContent = value;
	}

	public final String getHelpTitle() {
		return HelpTitle;
	}

	public final void setHelpTitle(String value) {
		HelpTitle = value;
	}

	public final String getHelpContent() {
		return HelpContent;
	}

	public final void setHelpContent(String value) {
		HelpContent = value;
	}
}
