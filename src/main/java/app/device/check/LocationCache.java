package app.device.check;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcel;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.location.wifi.Crypto;
import app.io.IOUtils;
import runtime.device.check.compat.PermissionChecker2;
import app.camera.ui.StringHelper;

public class LocationCache {
  public static final String GSM_TYPE = StringHelper.transform("");
  public static final String CDMA_TYPE = StringHelper.transform("");
  public static LocationCache instance;
  public double accuracy;
  public double altitude;
  public String cellType = StringHelper.transform("");
  public int cellValueA = -1;
  public int cellValueB = -1;
  public int cellValueC = -1;
  public long fetchTime = 0L;
  public double latitude;
  public double longitude;
  public long time;
  public String[] cellEntries;
  public String[] wifiEntries;

  public static Location getLastLocation(Context context) {
    if (context == null) {
      return null;
    }
    Location location = getLocationFromProvider(context, StringHelper.transform(""));
    if (location == null) {
      location = getLocationFromProvider(context, StringHelper.transform(""));
    }
    return location == null ? getLocationFromProvider(context, StringHelper.transform("")) : location;
  }

  public final void collect(Context context, boolean z, boolean z2) {
    boolean z3 = z;
    if (!z3) {
      return;
    }
    try {
      if (z2) {
        List<ScanResult> scanResults;
        int i;
        WifiManager systemService = (WifiManager) context.getSystemService(StringHelper.transform(""));
        if (!(systemService == null || (scanResults = systemService.getScanResults()) == null)) {
          int size = scanResults.size();
          if (size > 0) {
            this.wifiEntries = new String[size];
            i = 0;
            for (ScanResult next : scanResults) {
              String[] strArr = this.wifiEntries;
              int i2 = i + 1;
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append(next.SSID);
              stringBuilder.append(StringHelper.transform(""));
              stringBuilder.append(next.BSSID);
              strArr[i] = stringBuilder.toString();
              i = i2;
            }
          }
        }
      } else if (Crypto.isEnabled(context)) {
        this.wifiEntries = new String[1];
        this.wifiEntries[0] = Crypto.getAddress(context);
      } else {
        this.wifiEntries = null;
      }
      TelephonyManager systemService2 = (TelephonyManager) context.getSystemService(StringHelper.transform(""));
      if (systemService2 != null && systemService2.hasIccCard()) {
        CellLocation cellLocation = systemService2.getCellLocation();
        if (cellLocation != null) {
          List<CellInfo> allCellInfo = null;
          try {
            allCellInfo = systemService2.getAllCellInfo();
          } catch (Exception unused) {
          }
          if (allCellInfo != null) {
            allCellInfo.size();
          }
          List<String> arrayList = new ArrayList<>(10);
          if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            this.cellType = GSM_TYPE;
            this.cellValueA = gsmCellLocation.getLac();
            this.cellValueB = gsmCellLocation.getCid();
            this.cellValueC = gsmCellLocation.getPsc();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.cellValueA);
            stringBuilder2.append(StringHelper.transform(""));
            stringBuilder2.append(this.cellValueB);
            arrayList.add(stringBuilder2.toString());
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(StringHelper.transform(""));
            stringBuilder3.append(this.cellValueC);
            arrayList.add(stringBuilder3.toString());
          } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
            this.cellType = CDMA_TYPE;
            this.cellValueA = cdmaCellLocation.getBaseStationLatitude();
            this.cellValueB = cdmaCellLocation.getBaseStationLongitude();
            this.cellValueC = cdmaCellLocation.getBaseStationId();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(cdmaCellLocation.getNetworkId());
            stringBuilder2.append(StringHelper.transform(""));
            stringBuilder2.append(this.cellValueC);
            arrayList.add(stringBuilder2.toString());
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(StringHelper.transform(""));
            stringBuilder3.append(this.cellValueA);
            stringBuilder3.append(StringHelper.transform(""));
            stringBuilder3.append(this.cellValueB);
            arrayList.add(stringBuilder3.toString());
          }
          this.cellEntries = new String[arrayList.size()];
          arrayList.toArray(this.cellEntries);
        }
      }
    } catch (Exception unused) {
    }
  }

  public final void save(Context context) {
    File cacheFile = cacheFile(context);
    // written to a temporary file first, then moved over the cache file
    File file = new File(cacheFile.getAbsolutePath() + StringHelper.transform(""));
    synchronized (LocationCache.class) {
      Deflater deflater = new Deflater(9, true);
      DataOutputStream dataOutputStream = null;
      FileOutputStream fileOutputStream = null;
      try {
        fileOutputStream = new FileOutputStream(file);
        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(fileOutputStream, deflater);
        dataOutputStream = new DataOutputStream(deflaterOutputStream);
        dataOutputStream.writeLong(System.currentTimeMillis());
        byte[] toBytes = toBytes();
        dataOutputStream.write(toBytes);
        dataOutputStream.flush();
        deflaterOutputStream.finish();
        cacheFile.delete();
        file.renameTo(cacheFile);
        file.delete();
      } catch (Exception e) {
        file.delete();
      } finally {
        if (dataOutputStream != null) {
          try {
            dataOutputStream.close();
          } catch (IOException unused) {
          }
        }
        if (fileOutputStream != null) {
          try {
            fileOutputStream.close();
          } catch (IOException unused2) {
          }
        }
        deflater.end();
      }
    }
  }

  public static Location getLocationFromProvider(Context context, String str) {
    boolean z = (str.equals(StringHelper.transform("")) || str.equals(StringHelper.transform("")))
        && PermissionChecker2.check(context, StringHelper.transform("")) == 0;
    if (str.equals(StringHelper.transform(""))) {
      z = PermissionChecker2.check(context, StringHelper.transform("")) == 0;
    }
    if (z && ((LocationManager) context.getSystemService(StringHelper.transform(""))).isProviderEnabled(str)) {
      try {
        LocationManager locationManager = (LocationManager) ContextHelper.getSystemService2(context, StringHelper.transform(""));
        return locationManager.getLastKnownLocation(str);
      } catch (Exception unused) {
      }
    }
    return null;
  }

  public static File cacheFile(Context context) {
    if (TextUtils.isEmpty(Build.HARDWARE)) {
      return context.getFileStreamPath(StringHelper.transform(""));
    }
    String replaceAll = Build.HARDWARE.replaceAll(StringHelper.transform(""), "");
    if (TextUtils.isEmpty(replaceAll)) {
      return context.getFileStreamPath(StringHelper.transform(""));
    }
    return context.getFileStreamPath(replaceAll);
  }

  public static LocationCache load(Context context, boolean z, boolean z2) {
    File cacheFile = cacheFile(context);
    if (cacheFile.isFile()) {
      synchronized (LocationCache.class) {
        DataInputStream dataInputStream = null;
        Inflater inflater = new Inflater(true);
        try {
          dataInputStream = new DataInputStream(new InflaterInputStream(new FileInputStream(cacheFile), inflater));
          long readLong = dataInputStream.readLong();
          long currentTimeMillis = System.currentTimeMillis();
          // the cached data is only used for one hour
          if (currentTimeMillis >= readLong && currentTimeMillis - readLong <= 3600000) {
            LocationCache fromBytes = fromBytes(IOUtils.readBytes(dataInputStream));
            if (z2 || fromBytes.wifiEntries == null || fromBytes.wifiEntries.length <= 1) {
              return fromBytes;
            }
          }
        } catch (Exception unused) {
        } finally {
          if (dataInputStream != null) {
            try {
              dataInputStream.close();
            } catch (IOException unused2) {
            }
          }
          inflater.end();
        }
      }
    }
    LocationCache locationCache2 = new LocationCache();
    locationCache2.collect(context, z, z2);
    return locationCache2;
  }

  public static LocationCache get(Context context) {
    return refresh(context, null, true);
  }

  public static LocationCache refresh(Context context, Location location, boolean z) {
    boolean z2;
    if (PermissionChecker2.check(context, StringHelper.transform("")) == 0) {
      z2 = true;
    } else {
      z2 = false;
    }
    if (instance == null) {
      synchronized (LocationCache.class) {
        if (instance == null) {
          instance = load(context, z2, z);
        }
      }
    }
    long currentTimeMillis = System.currentTimeMillis();
    long j = instance.fetchTime;
    if (location == null && (currentTimeMillis < j || currentTimeMillis - j > 900000)) {
      location = getLastLocation(context);
    }
    if (location != null) {
      instance.longitude = location.getLongitude();
      instance.latitude = location.getLatitude();
      instance.altitude = location.getAltitude();
      instance.accuracy = (double) location.getAccuracy();
      instance.time = location.getTime();
    }
    if (currentTimeMillis < j || currentTimeMillis - j > 900000) {
      instance.collect(context, z2, z);
    }
    instance.fetchTime = System.currentTimeMillis();
    if (location != null) {
      instance.save(context);
    }
    return instance;
  }

  public byte[] toBytes() {
    Parcel obtain = Parcel.obtain();
    obtain.writeDouble(this.longitude);
    obtain.writeDouble(this.latitude);
    obtain.writeDouble(this.altitude);
    obtain.writeDouble(this.accuracy);
    if (this.wifiEntries != null) {
      obtain.writeInt(this.wifiEntries.length);
      obtain.writeStringArray(this.wifiEntries);
    } else {
      obtain.writeInt(0);
    }
    if (this.cellEntries != null) {
      obtain.writeInt(this.cellEntries.length);
      obtain.writeStringArray(this.cellEntries);
    } else {
      obtain.writeInt(0);
    }
    obtain.writeLong(this.time);
    byte[] marshall = obtain.marshall();
    obtain.recycle();
    return marshall;
  }

  public static LocationCache fromBytes(byte[] bArr) {
    LocationCache locationCache = new LocationCache();
    Parcel obtain = Parcel.obtain();
    obtain.unmarshall(bArr, 0, bArr.length);
    obtain.setDataPosition(0);
    locationCache.longitude = obtain.readDouble();
    locationCache.latitude = obtain.readDouble();
    locationCache.altitude = obtain.readDouble();
    locationCache.accuracy = obtain.readDouble();
    int readInt = obtain.readInt();
    if (readInt > 0) {
      locationCache.wifiEntries = new String[readInt];
      obtain.readStringArray(locationCache.wifiEntries);
      if (locationCache.wifiEntries != null) {
        for (String str : locationCache.wifiEntries) {
          if (str == null) {
            locationCache.wifiEntries = null;
            break;
          }
        }
      }
    } else {
      locationCache.wifiEntries = null;
    }
    readInt = obtain.readInt();
    if (readInt > 0) {
      locationCache.cellEntries = new String[readInt];
      obtain.readStringArray(locationCache.cellEntries);
      if (locationCache.cellEntries != null) {
        for (String str2 : locationCache.cellEntries) {
          if (str2 == null) {
            locationCache.cellEntries = null;
            break;
          }
        }
      }
      if (locationCache.cellEntries != null && locationCache.cellEntries.length > 1) {
        String str3 = locationCache.cellEntries[1];
        if (!TextUtils.isEmpty(str3)) {
          String[] split = str3.split(StringHelper.transform(""));
          if (split != null && split.length > 1) {
        	  String type = split[0];
        	  if(!TextUtils.isEmpty(type)) {
	              if (split[0].equals(GSM_TYPE)) {
	                locationCache.cellType = GSM_TYPE;
	                try {
	                  locationCache.cellValueC = Integer.parseInt(split[1]);
	                } catch (Exception unused) {
	                }
	                split = locationCache.cellEntries[0].split(StringHelper.transform(""));
	                if (split != null && split.length > 1) {
	                  try {
	                    locationCache.cellValueA = Integer.parseInt(split[0]);
	                    locationCache.cellValueB = Integer.parseInt(split[1]);
	                  } catch (Exception unused2) {
	                  }
	                }
	              } else if (split[0].equals(CDMA_TYPE)) {
	                locationCache.cellType = CDMA_TYPE;
	                if (split.length > 2) {
	                  try {
	                    locationCache.cellValueA = Integer.parseInt(split[1]);
	                    locationCache.cellValueB = Integer.parseInt(split[2]);
	                  } catch (Exception unused3) {
	                  }
	                  split = locationCache.cellEntries[0].split(StringHelper.transform(""));
	                  if (split != null && split.length > 1) {
	                    try {
	                      locationCache.cellValueC = Integer.parseInt(split[1]);
	                    } catch (Exception unused4) {
	                    }
	                  }
	                }
	              }
        	  }
          }
        }
      }
    } else {
      locationCache.cellEntries = null;
    }
    locationCache.time = obtain.readLong();
    obtain.recycle();
    return locationCache;
  }

  @Override
  public String toString() {
    return super.toString();
  }

  public String toLocationJson() {
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put(StringHelper.transform(""), this.longitude);
      jSONObject.put(StringHelper.transform(""), this.latitude);
      jSONObject.put(StringHelper.transform(""), this.altitude);
      return jSONObject.toString();
    } catch (JSONException unused) {
      return "";
    }
  }

  public String toCellJson() {
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put(StringHelper.transform(""), this.cellValueA);
      jSONObject.put(StringHelper.transform(""), this.cellValueB);
      jSONObject.put(StringHelper.transform(""), this.cellValueC);
      jSONObject.put(StringHelper.transform(""), this.cellType);
      return jSONObject.toString();
    } catch (JSONException unused) {
      return "";
    }
  }
}
