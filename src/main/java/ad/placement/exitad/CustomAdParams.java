/*
 * AdParams that also keeps its own reference to the units bean, so CustomExitAd can read it back;
 * the setter still forwards to the parent and returns its result.
 */
package ad.placement.exitad;

import ad.common.AdParams;
import ad.protocol.AdBeanX;

public class CustomAdParams extends AdParams {

    protected AdBeanX.ConfigsBean.AdBean.UnitsBean mUnitsBean;

    public AdBeanX.ConfigsBean.AdBean.UnitsBean getUnitsBean() {
        return mUnitsBean;
    }

    @Override
    public AdParams setUnitsBean(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean) {
        mUnitsBean = unitsBean;
        return super.setUnitsBean(unitsBean);
    }
}
