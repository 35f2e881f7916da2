package ad.protocol;

/**
 * An ad's info as ShareUtils.saveAdInfoBean stores it; nothing in the build reads one.
 */
public class AdBeanX {
}
