package kxf.qs.android.retrofit;

import java.util.List;

import io.reactivex.Observable;
import kxf.qs.android.bean.EvaluateListBean;
import kxf.qs.android.bean.LoginBean;
import kxf.qs.android.bean.ListBean;
import kxf.qs.android.bean.MyorderlistBean;
import kxf.qs.android.bean.NewZhuanBean;
import kxf.qs.android.bean.OrderDetailRunModel;
import kxf.qs.android.bean.OrderListDetailModel;
import kxf.qs.android.bean.OrderResult;
import kxf.qs.android.bean.RiderevaluategradeBean;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.parameter.CommonPar;
import kxf.qs.android.parameter.EditcallnumberPar;
import kxf.qs.android.parameter.EditheadPar;
import kxf.qs.android.parameter.EdithealthurlPar;
import kxf.qs.android.parameter.EditidcardPar;
import kxf.qs.android.parameter.EditrideruserPar;
import kxf.qs.android.parameter.EvaluateListPar;
import kxf.qs.android.parameter.GetCodePar;
import kxf.qs.android.parameter.ListPar;
import kxf.qs.android.parameter.MyorderlistPar;
import kxf.qs.android.parameter.OperationorderPar;
import kxf.qs.android.parameter.OrderPar;
import kxf.qs.android.parameter.RiderevaluategradePar;
import kxf.qs.android.parameter.RiderfeedPar;
import kxf.qs.android.parameter.RiderloginPar;
import kxf.qs.android.parameter.UpordownonlinePar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.parameter.ZhuandannumPar;
import kxf.qs.android.parameter.fundRefusePar;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The platform's rider API: one POST per method, named after it, with the parameter object as JSON
 * body.
 */
public interface ApiService {

    //发送短信验证码
    @POST("sendcode")
    Observable<HttpResult<String>> sendcode(@Body GetCodePar par);

    //验证码登录
    @POST("getRiderlogin")
    Observable<HttpResult<LoginBean>> getRiderlogin(@Body RiderloginPar par);

    //骑手信息
    @POST("getUser")
    Observable<HttpResult<UserBean>> getUser(@Body UserPar par);

    //上下线
    @POST("getUpordownonline")
    Observable<HttpResult<Boolean>> getUpordownonline(@Body UpordownonlinePar par);

    //订单列表
    @POST("getList")
    Observable<HttpResult<ListBean>> getList(@Body ListPar par);

    //退款订单列表
    @POST("getRefundOrderList")
    Observable<HttpResult<ListBean>> getRefundOrderList(@Body ListPar par);

    //待取货语音提示
    @POST("getOrderTtsMsg")
    Observable<HttpResult<String>> getOrderTtsMsg(@Body ListPar par);

    //新订单、转单提醒
    @POST("getZhuanDanNum")
    Observable<HttpResult<NewZhuanBean>> getZhuanDanNum(@Body ZhuandannumPar par);

    //接单、转单、取货、送达
    @POST("getOperationorder")
    Observable<HttpResult<OrderResult>> getOperationorder(@Body OperationorderPar par);

    //拒绝退款
    @POST("refundRefuse")
    Observable<HttpResult<Boolean>> refundRefuse(@Body fundRefusePar par);

    //同意退款
    @POST("orderRefund")
    Observable<HttpResult<Boolean>> orderRefund(@Body fundRefusePar par);

    //收益、订单统计
    @POST("getMyorderlist")
    Observable<HttpResult<MyorderlistBean>> getMyorderlist(@Body MyorderlistPar par);

    //外卖订单详情
    @POST("getOrderDetail")
    Observable<HttpResult<OrderListDetailModel>> getOrderDetail(@Body OrderPar par);

    //跑腿订单详情
    @POST("getRiderOrderResultModel")
    Observable<HttpResult<OrderDetailRunModel>> getRiderOrderResultModel(@Body OrderPar par);

    //评价列表
    @POST("getEvaluateList")
    Observable<HttpResult<EvaluateListBean>> getEvaluateList(@Body EvaluateListPar par);

    //各项评分
    @POST("getRiderevaluategrade")
    Observable<HttpResult<RiderevaluategradeBean>> getRiderevaluategrade(@Body RiderevaluategradePar par);

    //可选的单次接单数
    @POST("getRidernum")
    Observable<HttpResult<List<Integer>>> getRidernum(@Body CommonPar par);

    //接单方式和单数
    @POST("getEditrideruser")
    Observable<HttpResult<Boolean>> getEditrideruser(@Body EditrideruserPar par);

    //修改头像
    @POST("getEdithead")
    Observable<HttpResult<Boolean>> getEdithead(@Body EditheadPar par);

    //上传健康证
    @POST("getEdithealthurl")
    Observable<HttpResult<Boolean>> getEdithealthurl(@Body EdithealthurlPar par);

    //上传身份证
    @POST("getEditidcard")
    Observable<HttpResult<Boolean>> getEditidcard(@Body EditidcardPar par);

    //意见反馈
    @POST("getRiderfeed")
    Observable<HttpResult<Boolean>> getRiderfeed(@Body RiderfeedPar par);

    //修改绑定手机号
    @POST("getEditcallnumber")
    Observable<HttpResult<Boolean>> getEditcallnumber(@Body EditcallnumberPar par);

    //七牛上传凭证
    @POST("getQiNiuToken")
    Observable<HttpResult<String>> getQiNiuToken(@Body CommonPar par);
}
