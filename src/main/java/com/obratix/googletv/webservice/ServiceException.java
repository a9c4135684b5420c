package com.obratix.googletv.webservice;

public  class  ServiceException  extends Exception {
	private static  final long serialVersionUID =-3693672283333003372L;

	private  int responseCode;
   
	/**
	 * No message is passed on, so getMessage() returns null and only the response code is carried.
	 */
	public ServiceException(int responseCode) {
	   this.responseCode =responseCode;
  }

   /**
    * get responseCode of HttpConnection
    * 
    * @return the response code
    */
	public  int getResponseCode() {
	   return responseCode;
  }

   /**
    * whether the response code is a 5xx server error.
    * 
    * @return
    */
	public  boolean isServerError() {
	   return (responseCode >=500 && responseCode <600);
  }

	/**
	 * Both ranges exclude their upper bound: 499 is a client error, 500 a server error, and 600 is
	 * neither.
	 */
	public  boolean isClientError() {
	   return (responseCode >=400 && responseCode <500);
  }
}
