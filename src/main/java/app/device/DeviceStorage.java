package app.device;

/**
 * Хранилище для значений, уникальных для устройства
 */
public interface DeviceStorage {
}
