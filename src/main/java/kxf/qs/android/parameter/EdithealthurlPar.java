/*
 * Carries the health-certificate fields (image URL, kind and dates) with the inherited CommonPar
 * fields; every value is stored as given, with no checks.
 */
package kxf.qs.android.parameter;

public class EdithealthurlPar extends CommonPar {
    /**
     * HealthUrl (string, optional): 向后台提交修改后图片地址
     */
    private String HealthUrl;

    /**
     * HealthType (integer, optional): 健康证种类（1.健康证，2暂无健康证） ,
     */
    private int HealthType;
    /**
     * HealthDate (string, optional): 健康证有效期 ,
     */
    private String HealthDate;

    /**
     * HealthUpDate, like HealthDate, is a plain String, so no date format is enforced here.
     */
    private String HealthUpDate;


    public EdithealthurlPar() {

    }

    public String getHealthUpDate() {
        return HealthUpDate;
    }

    public void setHealthUpDate(String healthUpDate) {
        HealthUpDate = healthUpDate;
    }

    public String getHealthDate() {
        return HealthDate;
    }

    public void setHealthDate(String healthDate) {
        HealthDate = healthDate;
    }

    public String getHealthUrl() {
        return HealthUrl;
    }

    public void setHealthUrl(String healthUrl) {
        HealthUrl = healthUrl;
    }

    public int getHealthType() {
        return HealthType;
    }

    /**
     * An unset HealthType stays 0, which is outside the listed kinds 1 and 2.
     */
    public void setHealthType(int healthType) {
        HealthType = healthType;
    }
}
