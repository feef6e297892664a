package com.renlenix.internet.event;

/**
 * 服务器返回登录已过期
 */
public class TokenEvent {
}
