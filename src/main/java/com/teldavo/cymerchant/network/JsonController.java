/*
 * Sends one request to the merchant web service for each instance made: every constructor stores
 * the context, endpoint id and response handler, calls initParams to turn the id into a URL, then
 * sends at once, so building the object is the whole call. The JSON constructor posts a UTF-8 JSON
 * body through post. The other two send a multipart form whose single part, named uploadImage,
 * holds a file or a stream. All sends go through the static client held by MyApplication, and
 * their results reach the caller only through the supplied handler.
 */
package com.teldavo.cymerchant.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.teldavo.cymerchant.base.MyApplication;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class JsonController {

    /**
     * Log tag used for the URL and JSON-body debug lines below.
     */
    public static final String TAG="JsonController";
    /**
     * Multipart upload of a file; the tag is set on the handler after the post has been handed to
     * the client.
     */
    public <T> JsonController(Context context,JsonControllerID id,File file,BaseJsonHttpResponseHandler<T> handler,String tag){
        this.context = context;
        this.id = id;
        this.handler = handler;
        // initParams must run before uploadImage, because uploadImage reads url, which until then
        // holds only the empty default.
        initParams();
        uploadImage(file,tag);
    }

    /**
     * Multipart upload of an already opened stream; unlike the file constructor, it sets no tag on
     * the handler.
     */
    public <T>JsonController(Context context,JsonControllerID id,InputStream is,BaseJsonHttpResponseHandler<T> handler){
        this.context = context;
        this.id = id;

        this.handler = handler;
        initParams();
        uploadImage(is);
    }

    /**
     * JSON post; the type parameter only lets a handler of any response type be passed, since the
     * field keeps it as a raw type.
     */
    public <T>JsonController(Context context, JsonControllerID id, String json, BaseJsonHttpResponseHandler<T> handler) {
        this.context = context;
        this.id = id;
        // A progress dialog is shown only for the app's own handler subclass, which receives the
        // dialog so it can close it when the response arrives; other handlers get no dialog.
        if (handler instanceof MyBaseJsonHttpResponseHandler){
            ProgressDialog pd = ProgressDialog.show(context, "", "请稍后");
            ((MyBaseJsonHttpResponseHandler) handler).setPdDismiss(pd);
        }
        try {
            // Encodes the body as UTF-8 so non-ASCII text in the JSON keeps its characters on the
            // wire.
            entity = new StringEntity(json, "utf-8");
            // The entity header names the charset, while post still passes the plain
            // "application/json" type to the client.
            entity.setContentType(new BasicHeader("Content-Type", "application/json;charset=UTF-8"));
            Log.d(TAG,"json="+json);
        }catch (Exception e){
            e.printStackTrace();
        }

        this.handler = handler;

        // The entity is built before post runs, because post sends whatever the entity field holds
        // at that moment.
        initParams();
        post();
    }

    /**
     * Wraps the file as the uploadImage form part and posts it to the URL chosen by initParams.
     */
    private void uploadImage(File file,String tag){
        Log.d(TAG,"url="+url);
        RequestParams params = new RequestParams();
        try {
            params.put("uploadImage", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MyApplication.client.post(context,url, params, handler);

        handler.setTag(tag);
    }

    /**
     * Public, so it can be called again on the same instance to post another stream to the same
     * URL with the same handler.
     */
    public void uploadImage(InputStream is) {
        Log.d(TAG,"url="+url);
        RequestParams params = new RequestParams();
        params.put("uploadImage",is);
        MyApplication.client.post(context,url, params, handler);
    }
    /**
     * Sends the prepared JSON entity to url with the stored handler; it depends on both the entity
     * and initParams having run first.
     */
    private void post(){
        Log.d(TAG,"url="+url);
        MyApplication.client.post(context,url,entity,"application/json", handler);
    }
    /**
     * Builds url from the endpoint id: most cases add a method name to the merchant base path, so
     * ID_LOGIN gives the base path followed by "login".
     */
    private void initParams(){
        url = "http://www.carshop.example:8080/EasyCar/rs/merchant/";//商户
        // Switching on an enum throws NullPointerException when id is null; an id with no case
        // leaves url as the bare base path.
        switch (id){
            case ID_LOGIN:
                url+="login";
                break;
            case ID_APPOINTBUYCARLIST:
                url+="appointBuyCarList";
                break;
            case ID_SOLDCARORDERLIST:
                url+="soldCarOrderList";
                break;
            case ID_WASHSOLDORDERLIST:
                url+="washSoldOrderList";
                break;
            case ID_WASHORDERALLLIST:
                url+="washOrderAllList";
                break;
            case ID_RECEPTIONWASHORDERLIST:
                url+="receptionWashOrderList";
                break;
            case ID_RUNNINGWASHORDERLIST:
                url+="runningWashOrderList";
                break;
            case ID_SOLDSPRAYORDERLIST:
                url+="soldSprayOrderList";
                break;
            case ID_ALLSPRAYORDERLIST:
                url+="allSprayOrderList";
                break;
            case ID_APPOINTSPRAYORDERLIST:
                url+="appointSprayOrderList";
                break;
            case ID_RECEPTIONSPRAYORDERLIST:
                url+="receptionSprayOrderList";
                break;
            case ID_CONSTRUCTIONSPRAYORDERLIST:
                url+="constructionSprayOrderList";
                break;
            case ID_WASHORDERINFO:
                url+="washOrderInfo";
                break;
            case ID_SPRAYORDERINFO:
                url+="sprayOrderInfo";
                break;
            case ID_INPUTWASHORDERINFO:
                url+="inputWashOrderInfo";
                break;
            case ID_UPLOADIMAGE:
                url+="uploadImage";
                break;
            case ID_BUYCARINFO:
                url+="buyCarInfo";
                break;
            case ID_UPDATENEWCARORDERYA:
                url+="updateNewCarOrderya";
                break;
            case ID_UPDATENEWCARORDERYN:
                url+="updateNewCarOrderyn";
                break;
            case ID_UPDATENEWCARORDERNA:
                url+="updateNewCarOrderna";
                break;
            case ID_UPDATENEWCARORDERNN:
                url+="updateNewCarOrdernn";
                break;
            case ID_NEWCARORDERINFOY:
                url+="newCarOrderInfoy";
                break;
            case ID_NEWCARORDERINFON:
                url+="newCarOrderInfon";
                break;
            case ID_BUYCARLIST:
                url+="buyCarList";
                break;
            case ID_SOLDOFFERLIST:
                url+="soldOfferList";
                break;
            case ID_BUYCAROFFERLIST:
                url+="buyCarOfferList";
                break;
            case ID_SCANORDER:
                url+="scanOrder";
                break;
            case ID_CARCOLORLIST:
                url+="carColorList";
                break;
            case ID_UPDATEWASHORDERSTATE:
                url+="updateWashOrderState";
                break;
            case ID_COLLECTCARLIST:
                url+="collectCarList";
                break;
            case ID_HISTORYWASHORDERLIST:
                url+="historyWashOrderList";
                break;
            case ID_HISTORYSPRAYORDERLIST:
                url+="historySprayOrderList";
                break;
                // The trailing M makes this a different endpoint from historySprayOrderList just
                // above, even though only one letter differs.
                case ID_HISTORYSPRAYORDERLISTM:
                url+="historySprayOrderListM";
                break;
            case ID_HISTORYBUYCARLIST:
                url+="historyBuyCarList";
                break;
            case ID_MEMBERLIST:
                url+="memberList";
                break;
            case ID_ADDMEMBER:
                url+="addMember";
                break;
            case ID_EDITMEMBER:
                url+="editMember";
                break;
            case ID_DELETEMEMBER:
                url+="deleteMember";
                break;
            case ID_CHECKCARSTATE:
                url+="checkCarState";
                break;
            case ID_CREATENEWBUYCARY:
                url+="createNewBuyCary";
                break;
            case ID_CREATENEWBUYCARN:
                url+="createNewBuyCarn";
                break;
            case ID_CREATEOLDBUYCARN:
                url+="createOldBuyCarn";
                break;
            case ID_CREATEOLDBUYCARY:
                url+="createOldBuyCary";
                break;
            case ID_CARLIST:
                url+="carList";
                break;
            case ID_COLLECTCAR:
                url+="collectCar";
                break;
            case ID_CANCLECOLLECTCAR:
                url+="cancleCollectCar";
                break;
            case ID_LINEBOOKINGBUYCAR:
                url+="lineBookingBuyCar";
                break;

            // Stays in the same switch; the blank line above does not begin a new group of
            // behaviour.
            case ID_CARINFO:
                url+="carInfo";
                break;
            case ID_DAYTURNOVERCAR:
                url+="dayTurnOverCar";
                break;
            case ID_DAYTURNOVER:
                url+="dayTurnOver";
                break;
            case ID_MONTHTURNOVERCAR:
                url+="monthTurnOverCar";
                break;
            case ID_MONTHTURNCAROVERCAR:
                url+="monthTurnCarOverCar";
                break;
            case ID_YEARTURNOVERCAR:
                url+="yearTurnOverCar";
                break;
            case ID_YEARTURNCAROVERCAR:
                url+="yearTurnCarOverCar";
                break;
            case ID_COMPLETENUMLIST:
                url+="completeNumList";
                break;
            case ID_EDITPW:
                url+="editPw";
                break;
            case ID_RESETPW:
                url+="resetPw";
                break;
            case ID_SENDREPWCODE:
                url+="sendRePwCode";
                break;
            case ID_OFFERNEWCARORDER:
                url+="offerNewCarOrder";
                break;
            case ID_SPARYCONTENT:
                url+="sparyContent";
                break;
            case ID_SPRAYSTORELIST:
                url+="sprayStoreList";
                break;
            case ID_CREATESPRAYORDER:
                url+="createSprayOrder";
                break;
            case ID_ASSIGNMEMBER:
                url+="assignMember";
                break;
            // The one case that replaces url with the full path of a separate service rather than
            // adding to the merchant base path.
            case ID_GETMALLWEIXINPAYORDER:
                url = "http://www.carshop.example:8080/EasyCar/rs/mallWeiXinService/getMerchantWeixinPayOrder";
                break;
            case ID_INPUTSPRAYORDER:
                url+="inputSprayOrder";
                break;
            case ID_UPDATESPRAYORDER:
                url+="updateSprayOrder";
                break;
            case ID_UPDATESPRAYORDERSTATE:
                url+="updateSprayOrderState";
                break;
            case ID_UPDATEWASHORDERINFO:
                url+="updateWashOrderInfo";
                break;
            case ID_HISTORYSOLDCARQUOTELIST:
                url+="historySoldCarQuoteList";
                break;
            case ID_HISTORYBUYCARORDERLIST:
                url+="historyBuyCarOrderList";
                break;
            case ID_CHANGEORDERSTATE:
                url+="changeOrderState";
                break;
            case ID_HISTORYSOLDCARORDERLIST:
                url+="historySoldCarOrderList";
                break;
            case ID_UPDATEPAYMENT:
                url+="updatePayMent";
                break;
            case ID_MEMBERINFO:
                url+="memberInfo";
                break;
            case ID_PUBILSHCARORDER:
                url+="pubilshCarOrder";
                break;
            case ID_DOWNCAR:
                url+="downCar";
                break;
            case ID_QUOTELIST:
                url += "quoteList";
                break;
            case ID_NEWCARORDERQUOTELIST:
                url += "newCarOrderQuoteList";
                break;
            case ID_CHOICENEWQUOTE:
                url+="choiceNewQuote";
                break;
            case ID_MYCARINFO:
                url+="myCarInfo";
                break;
            case ID_UPLOADCAR:
                url+="uploadCar";
                break;
            case ID_GETMERCHANTINFO:
                url+="getMerchantInfo";
                break;
            case ID_MERCHANTQUOTE:
                url+="merchantQuote";
                break;
            case ID_NEWCARBUYORDERLIST:
                url+="newCarBuyOrderList";
                break;
            case ID_OLDCARBUYORDERLIST:
                url+="oldCarBuyOrderList";
                break;
            case ID_MYRELEASECARLIST:
                url+="myReleaseCarList";
                break;
            case ID_APPRAISEORDER:
                url+="appraiseOrder";
                break;
            case ID_SPRAYORDERLIST:
                url+="sprayOrderList";
                break;
            // The last endpoint name is added here like the others, so url ends with
            // "carSnapshotInfo".
            case ID_CHECKUPDATE:
                url+="checkUpdate";
                break;
            case ID_CARSNAPSHOTINFO:
                url+="carSnapshotInfo";
                break;
        }
    }

    /**
     * Context used both to show the progress dialog and to pass to every client call.
     */
    Context context;
    /**
     * Endpoint selector read by initParams.
     */
    JsonControllerID id;
    /**
     * Raw type so that one field can hold a handler of any response type from the generic
     * constructors.
     */
    BaseJsonHttpResponseHandler handler;
    /**
     * Starts empty and is overwritten by initParams in every constructor before any send reads it.
     */
    String url="";
    /**
     * Set only by the JSON constructor; it stays null for uploads and also when encoding the JSON
     * throws.
     */
    StringEntity entity;


}
