/*
 * A title-bar screen whose body comes from the activity_exposure_income_new layout returned to the
 * base class.
 */
package com.cymevik.dance.ui.activity;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;

/**
 * 曝光收益
 */
public class ExposureIncomeActivityNew extends BaseTitleActivity {
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_exposure_income_new;
    }
}
