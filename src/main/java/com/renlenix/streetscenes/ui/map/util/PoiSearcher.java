/*
 * Runs a place search off the caller's thread and reports the outcome by posting the caller's own
 * event object on the default EventBus. The request URL comes from StreetViewHelper in a world or
 * domestic form. The reply is parsed into SearchBaiduPoiBean, and each result that has a location
 * is copied into a PoiBean. Each path ends in a post: the converted list with success set, the
 * event untouched for one special keyword, or a failure marked by success false and result
 * "search".
 */
package com.renlenix.streetscenes.ui.map.util;

import com.renlenix.advertising.net.HttpUtils;
import com.renlenix.internet.AppExecutors;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.util.GsonUtil;
import com.renlenix.streetscenes.helper.StreetViewHelper;
import com.renlenix.streetscenes.event.BaseMessageEvent;
import com.renlenix.streetscenes.ui.map.model.PoiBean;
import com.renlenix.streetscenes.ui.map.model.SearchBaiduPoiBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PoiSearcher {
    public static void searchPoi(boolean world, String keyword, String city, BaseMessageEvent baseMessageEvent) {
        AppExecutors.runNetworkIO(() -> {
            try {
                // With world set, this one keyword, with its spaces removed, posts the event as
                // given, without a request and without setting success or response.
                if (world && "钓鱼岛".equals(keyword.replace(" ", ""))) {
                    EventBus.getDefault().post(baseMessageEvent);
                    return;
                }

                // Only these exact keywords fill cityArea for the domestic URL; any other keyword
                // leaves it empty, and the world URL ignores both cityArea and city.
                String cityArea = "";
                if ("香港".equals(keyword)) {
                    cityArea = "香港";
                } else if ("澳门".equals(keyword)) {
                    cityArea = "澳门";
                } else if ("台湾".equals(keyword) || "台湾省".equals(keyword)) {
                    cityArea = "台湾";
                }

                String url;
                if (world) {
                    url = StreetViewHelper.buildWorldSearchUrl(keyword);
                } else {
                    url = StreetViewHelper.buildDomesticSearchUrl(keyword, cityArea, city);
                }
                String json = HttpUtils.get(url);
                SearchBaiduPoiBean poiBean = GsonUtil.fromJson(json, SearchBaiduPoiBean.class);
                // A null status throws when unboxed, and the catch below turns that into the
                // failure post.
                if (poiBean != null && poiBean.getStatus().intValue() == 0) {
                    List<SearchBaiduPoiBean.ResultBean> result = poiBean.getResult();
                    if (result != null) {
                        List<PoiBean> arrayList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            PoiBean curPoi = new PoiBean();
                            SearchBaiduPoiBean.ResultBean areaBean = result.get(i);
                            if (areaBean != null) {
                                curPoi.setName(areaBean.getName());
                                curPoi.setAddress(areaBean.getAddress());
                                SearchBaiduPoiBean.ResultBean.LocationBean areaLocation = areaBean.getLocation();
                                if (areaLocation != null) {
                                    // getLat and getLng are unboxed here, so one result with a
                                    // missing coordinate throws and fails the whole search.
                                    curPoi.setLatitude(areaLocation.getLat());
                                    curPoi.setLongitude(areaLocation.getLng());
                                    curPoi.setCity(areaBean.getCity());
                                    curPoi.setWorld(world);

                                    arrayList.add(curPoi);
                                }
                            }
                        }

                        // Success needs at least one located entry: three results of which one
                        // lacks a location give two beans and true. An empty list still posts with
                        // success false and the empty response, leaving result as it was.
                        baseMessageEvent.success = arrayList.size() != 0;

                        DataResponse response = new DataResponse<>();
                        response.setData(arrayList);
                        baseMessageEvent.response = response;
                        EventBus.getDefault().post(baseMessageEvent);

                        return;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached on any exception, an unparsable reply, a non-zero status, or a null result
            // list.
            baseMessageEvent.success = false;
            baseMessageEvent.result = "search";
            EventBus.getDefault().post(baseMessageEvent);
        });
    }
}
