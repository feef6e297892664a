/*
 * Passed to ResultCallback.onError for both server errors and request failures.
 */
package com.renlenix.streetscenes.network;

public class ApiException {
    public ApiException(Throwable cause,int code,String message){

    }
}
