/*
 * Nested message event types that share the base response fields and differ only by type. The
 * street view list event alone adds a flag.
 */
package com.renlenix.streetscenes.event;

public class StreetMessageEvent
{
  public static class BaiduLocationMessageEvent
    extends BaseMessageEvent
  {
  }
  
  public static class PanoramaListMessageEvent
    extends BaseMessageEvent
  {
  }
  
  public static class SearchDomesticListMessageEvent
    extends BaseMessageEvent
  {
  }
  
  public static class SearchOverseasListMessageEvent
    extends BaseMessageEvent
  {
  }
  
  public static class StreetViewListMessageEvent
    extends BaseMessageEvent
  {
    public boolean international;
  }
}
