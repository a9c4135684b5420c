package com.obratix.googletv.entity;

/**
 * Raised when the service answers with a result code other than success. The description is the
 * server's own text and is shown to the user as is.
 */
public class BizException extends Exception {
	private static final long serialVersionUID = 4432504118248977425L;

	private String code;

	private String description;

	public BizException(String code, String description) {
		super(description);
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}
}
