/*
 * Declares an empty public class with no fields or behavior.
 */
package com.cymevik.dance.presenter.ads;

public class BaseAdPresenter {

}
