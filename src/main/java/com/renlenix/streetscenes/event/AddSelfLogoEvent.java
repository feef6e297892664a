/*
 * Event that names the page it concerns, using one of the two page constants; the setter returns
 * the event so calls can be chained.
 */
package com.renlenix.streetscenes.event;

public class AddSelfLogoEvent
{
  public static final int NAVIGATION_PAGE = 2;
  public static final int ROUTE_PAGE = 1;
  private int pageType;
  
  public AddSelfLogoEvent(int pageType)
  {
    this.pageType = pageType;
  }
  
  public int getPageType()
  {
    return this.pageType;
  }
  
  public AddSelfLogoEvent setPageType(int pageType)
  {
    this.pageType = pageType;
    return this;
  }
}
