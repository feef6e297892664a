/*
 * Superclass of request bodies; Gson sends its application field along with subclass fields.
 */
package com.renlenix.internet;

/**
 * 所有请求Dto的基类
 */
public class BaseDto {
    protected String application;
}
