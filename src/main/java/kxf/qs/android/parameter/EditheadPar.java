/*
 * Carries one HeadUrl string plus the inherited CommonPar fields; the URL is stored as given, with
 * no checks.
 */
package kxf.qs.android.parameter;

public class EditheadPar extends CommonPar {
    /**
     * HeadUrl (string, optional): 向后台提交修改后图片地址
     */

    private String HeadUrl;

    public EditheadPar() {

    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }
}
