/*
 * Holds three integer grades as independent fields. SumGrade is stored, not computed from
 * SpeedGrade and ServiceGrade, so nothing keeps it consistent with them.
 */
package kxf.qs.android.bean;

public class RiderevaluategradeBean {
    private int SumGrade;
    private int SpeedGrade;
    private int ServiceGrade;

    public int getSumGrade() {
        return SumGrade;
    }

    public void setSumGrade(int sumGrade) {
        SumGrade = sumGrade;
    }

    public int getSpeedGrade() {
        return SpeedGrade;
    }

    public void setSpeedGrade(int speedGrade) {
        SpeedGrade = speedGrade;
    }

    public int getServiceGrade() {
        return ServiceGrade;
    }

    public void setServiceGrade(int serviceGrade) {
        ServiceGrade = serviceGrade;
    }
}
