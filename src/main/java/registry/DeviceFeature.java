package registry;

/** A device feature shared through ServiceRegistry. */
public class DeviceFeature {
}
