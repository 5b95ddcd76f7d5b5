/*
 * Connection kinds that NetworkTypeDetector reports: Wi-Fi, cellular radio technologies, UNKNOWN
 * and NO_CONNECTION.
 */
package app.net.monitor;

public enum CellularNetworkType {
  WiFi,
  xRTT,
  CDMA,
  EDGE,
  EVDO_0,
  EVDO_A,
  GPRS,
  GSM,
  HSDPA,
  HSPA,
  HSUPA,
  UMTS,
  EHRPD,
  EVDO_B,
  HSPAP,
  IDEN,
  IWLAN,
  LTE,
  TD_SCDMA,

  UNKNOWN,
  NO_CONNECTION;
}
