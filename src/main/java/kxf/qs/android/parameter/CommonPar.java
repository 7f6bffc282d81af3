/*
 * Shared base for the request-parameter classes here: it holds a client id, a refresh token, a
 * user id and a token model for every subclass.
 */
package kxf.qs.android.parameter;

import kxf.qs.android.model.TokenModel;
import kxf.qs.android.retrofit.Api;

public class CommonPar {
    private String Id;//客户端随机码
    private String refresh_token;
    private String RUserID;
    private TokenModel tokenModel;


    /**
     * Subclass constructors run this implicitly, so each object takes Api.model()'s value once, at
     * creation; later changes there are only picked up through setTokenModel.
     */
    public CommonPar() {
        this.tokenModel = Api.model();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getRUserID() {
        return RUserID;
    }

    public void setRUserID(String RUserID) {
        this.RUserID = RUserID;
    }

    public TokenModel getTokenModel() {
        return tokenModel;
    }

    public void setTokenModel(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }
}
