/*
 * Holds one app version record as five private fields with getter and setter pairs and no logic:
 * device type, version text, force flag, download address and a list of change notes. Every field
 * is an object type, so any value not set reads as null.
 */
package kxf.qs.android.bean;

import java.util.List;

public class VersionBean {


    /**
     * DeviceType : Android(or IOS)
     * Version : 1.0.1
     * IsForce : 0或者1
     * DownLoadUrl : http://download.example/app
     * CMemo : ["修复若干bug", "1、设备名在默认情况下移动设备为移动端的手机名称, 智慧屏为\"智慧屏投屏\"+设备的（sn）2、页面优化"]
     */

    private String DeviceType;
    private String Version;
    /**
     * IsForce is a String holding 0 or 1, so test it with equals("1") rather than a numeric
     * comparison.
     */
    private String IsForce;
    private String DownLoadUrl;
    private List<String> CMemo;

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getIsForce() {
        return IsForce;
    }

    public void setIsForce(String isForce) {
        IsForce = isForce;
    }

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        DownLoadUrl = downLoadUrl;
    }

    public List<String> getCMemo() {
        return CMemo;
    }

    public void setCMemo(List<String> cMemo) {
        CMemo = cMemo;
    }
}
