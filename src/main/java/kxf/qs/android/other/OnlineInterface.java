package kxf.qs.android.other;

/**
 * Implemented by the screen hosting the order lists, told when the rider went online or offline.
 */
public interface OnlineInterface {

    /**
     * @param type 0 offline, otherwise online
     * @param listNo which list reported it (1: new orders)
     */
    void online(int type, int listNo);
}
