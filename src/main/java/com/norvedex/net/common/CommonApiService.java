package com.norvedex.net.common;

import com.norvedex.net.ApiResponse;
import com.norvedex.net.BaseDto;
import com.norvedex.net.DataResponse;
import com.norvedex.net.PagedList;
import com.norvedex.net.common.dto.CreateOrderDto;
import com.norvedex.net.common.dto.FeedbackDto;
import com.norvedex.net.common.dto.LoginDto;
import com.norvedex.net.common.dto.OrderStatusDto;
import com.norvedex.net.common.dto.SearchScenicDto;
import com.norvedex.net.common.vo.CreateOrderVO;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.common.vo.OrderVO;
import com.norvedex.net.common.vo.ProductVO;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.net.common.vo.UserFeatureVO;

import java.util.List;

/**
 * The backend's calls; HttpUtils.getService makes each one a POST to {base url}{method name}.
 */
public interface CommonApiService {
    DataResponse<LoginVO> login(LoginDto dto);

    DataResponse<List<ProductVO>> productList(BaseDto dto);

    DataResponse<CreateOrderVO> createOrder(CreateOrderDto dto);

    DataResponse<OrderVO> orderStatus(OrderStatusDto dto);

    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto);

    ApiResponse addFeedback(FeedbackDto dto);

    /**
     * Moves the features of the account named in dto to the signed-in user; answers the user's
     * features afterwards.
     */
    DataResponse<List<UserFeatureVO>> mergeFeatures(LoginDto dto);

    DataResponse<PagedList<ScenicSpotVO>> searchScenic(SearchScenicDto dto);
}
