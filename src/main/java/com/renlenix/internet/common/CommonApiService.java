/*
 * Declares the account and payment endpoints, each a POST with a JSON body. HttpUtils installs a
 * synchronous call adapter, so each method sends the request when called and returns the parsed
 * reply, or a code -1 reply on failure. Calls must therefore run off the main thread.
 */
package com.renlenix.internet.common;

import com.renlenix.internet.ApiResponse;
import com.renlenix.internet.BaseDto;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.common.dto.CreateOrderDto;
import com.renlenix.internet.common.dto.DeleteUserBySelfDto;
import com.renlenix.internet.common.dto.MergeFeatureFromOrderDto;
import com.renlenix.internet.common.dto.OrderStatusDto;
import com.renlenix.internet.common.dto.ProductListDto;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.common.vo.OrderVO;
import com.renlenix.internet.common.vo.ProductVO;
import com.renlenix.internet.common.vo.UserFeatureVO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 帐号与支付的接口，同步返回(HttpUtils)，需在后台线程调用
 */
public interface CommonApiService {

    /**
     * On success the data holds the token, configs and features that CacheUtils stores.
     */
    @POST("/xly/webcloud/user/login")
    DataResponse<LoginVO> login(@Body RegisterUserDto dto);

    //注销帐号
    @POST("/xly/webcloud/user/delete_by_self")
    ApiResponse deleteUserBySelf(@Body DeleteUserBySelfDto dto);

    //当前用户的特权
    @POST("/xly/webcloud/user/features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    //把订单的特权合并到当前用户，返回合并后的特权
    @POST("/xly/webcloud/user/merge_feature_from_order")
    DataResponse<List<UserFeatureVO>> mergeFeatureFromOrder(@Body MergeFeatureFromOrderDto dto);

    /**
     * Returns the products for the feature named in the body.
     */
    @POST("/xly/webcloud/pay/products")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto dto);

    /**
     * The returned order carries the data that InterfaceManager.pay hands to the chosen payment
     * app.
     */
    @POST("/xly/webcloud/pay/create_order")
    DataResponse<OrderVO> createOrder(@Body CreateOrderDto dto);

    /**
     * Reads an order's current PayStatusEnum.
     */
    @POST("/xly/webcloud/pay/order_status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);
}
