/*
 * Message event that also carries a list of POI results; setList returns the event so calls can be
 * chained.
 */
package com.renlenix.streetscenes.event;

import com.renlenix.streetscenes.ui.map.model.PoiBean;

import java.util.List;

public class SearchBaiduPoiEvent
  extends BaseMessageEvent
{
  private List<PoiBean> list;
  
  public List<PoiBean> getList()
  {
    return this.list;
  }
  
  public SearchBaiduPoiEvent setList(List<PoiBean> list)
  {
    this.list = list;
    return this;
  }
}
