/*
 * Base event that carries a network response, a result string and a success flag.
 */
package com.renlenix.streetscenes.event;

import com.renlenix.internet.DataResponse;

public class BaseMessageEvent
{
  public DataResponse response;
  public String result;
  public boolean success;
}
