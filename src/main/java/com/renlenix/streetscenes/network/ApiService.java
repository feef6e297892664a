/*
 * Declares the backend endpoints as Retrofit POST calls. Each sends its DTO as a JSON body and
 * returns an Observable for ApiClient to schedule. Plain ApiResponse is used for registration,
 * which has no payload. DataResponse wraps the login data, a string config map, or a paged list of
 * scenic spots.
 */
package com.renlenix.streetscenes.network;

import com.renlenix.internet.ApiResponse;
import com.renlenix.internet.BaseDto;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.PagedList;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.internet.common.dto.SearchScenicSpotDto;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.common.vo.ScenicSpot;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    //注册用户
    @POST("/xly/webcloud/user/register")
    Observable<ApiResponse> register(@Body RegisterUserDto registerUserDto);

    @POST("/xly/webcloud/user/login")
    Observable<DataResponse<LoginVO>> login(@Body RegisterUserDto registerUserDto);

    @POST("/xly/webcloud/config/configs")
    Observable<DataResponse<Map<String,String>>> configs(@Body BaseDto baseDto);

    @POST("/xly/webcloud/mapvr/search_scenicspots")
    Observable<DataResponse<PagedList<ScenicSpot>>> getSearchScenicspots(@Body SearchScenicSpotDto dto);
}
