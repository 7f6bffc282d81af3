/*
 * Declares an empty class with no fields or methods.
 */
package kxf.qs.android.bean;

public class UserregisterBean {
}
