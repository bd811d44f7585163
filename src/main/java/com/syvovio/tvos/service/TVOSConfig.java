/*
 * Loads the list of plug-in TV applications from an XML file, writes a built-in default file on
 * first use, and can replace its Dtv_app entries with those from a second XML file. It then marks
 * each entry as installed by matching its service or main activity against the package manager's
 * installed packages. The shared instance from getInstance keeps the parsed list in
 * mTvAppInfoList, which initTvAppListInfo rebuilds. The query methods only read that list, so
 * before initTvAppListInfo has run they return empty results, zero or null. Entries found through
 * their service and flagged as permanent also have their package name appended to a plain-text
 * list file. The class also reads the foreground task and process from ActivityManager and maps
 * between player scenes and resources.
 */
package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;
import android.util.Xml;

import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * One instance is shared by all callers through getInstance. Its mutable state is the entry list
 * plus the static Context that the ActivityManager and PackageManager calls need.
 */
public class TVOSConfig {
	private static final String TAG = "[TVOS]TVOSConfig";
	
	/**
	 * These are the values of the name attribute on App elements. Lookups compare strTvAppName
	 * with equals, so spelling and case in the XML must match exactly.
	 */
	public static final String HOTEL_APP_NAME = "Hotel_app";
	public static final String FACTORY_APP_NAME = "Factory_app";
	public static final String SCRSAVER_APP_NAME = "Scrsaver_app";	
	public static final String ATV_APP_NAME = "Atv_app";
	public static final String DTV_APP_NAME = "Dtv_app";
	public static final String SETTINGS_APP_NAME = "Settings_app";
	
	/**
	 * initConfigXml uses this as the root element, but the parser never checks the root name. It
	 * only collects App elements beneath whatever root the file has.
	 */
	private static final String TAG_HEAD_ALL = "PlugTvApps";
	private static final String TAG_HEAD_APP = "App";
	
	/**
	 * name is read as an attribute of App. Every TAG_ITEM_* value is instead a child element, and
	 * the parser reads that element's first child node as its text.
	 */
	private static final String TAG_APP_NAME = "name";
	private static final String TAG_ITEM_ACTIVITY = "activity";
	private static final String TAG_ITEM_SCENES = "scenes";//app scenes
	private static final String TAG_ITEM_SOURCE = "source";//app operation source
	private static final String TAG_ITEM_SERVICE = "service";
	private static final String TAG_ITEM_KEYCODE1 = "KeyCode1";
	private static final String TAG_ITEM_KEYCODE2 = "KeyCode2";
	private static final String TAG_ITEM_KEYCODE3 = "KeyCode3";
    private static final String TAG_ITEM_KEYCODE4 = "KeyCode4";
	/**
	 * For this and the other b* flags, only the exact text "true" gives true. "TRUE", " true" or
	 * any other text gives false.
	 */
	private static final String TAG_ITEM_SERVICE_PERMANENT = "bServicePermanent";	
	private static final String TAG_ITEM_SETTINGRESET = "bUnResetInSetting";
	private static final String TAG_ITEM_FACTORYRESET = "bUnResetInFactory";
	private static final String TAG_ITEM_STARTWAY = "bStartByActivity";
	private static final String TAG_ITEM_CHKWAY = "bPlugInChkByActivity";
	
	/**
	 * loadConfigIni creates this directory with mkdirs if it is missing, before it looks for the
	 * config file.
	 */
	private static final String TVOS_DATA_DIR = "/perm/tvos";
	private static final String TVOS_CONFIG_INI_FILE ="tvosConfig.xml";
	
	// define tvos support tv application info
	List<TvosTvAppConfigXmlInfo> mTvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();

	/**
	 * Set only by the call that creates the instance. A later getInstance call with a different
	 * Context leaves this one in place.
	 */
	private static Context mContext = null;
	/**
	 * volatile makes the unlocked null check in getInstance safe: a thread that sees a non-null
	 * value also sees the fully constructed object.
	 */
	private static volatile TVOSConfig _tvosConfig = null;
	private TVOSConfig(){}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists, and the second null
	 * check inside the lock stops two racing threads from both constructing one.
	 */
	protected static TVOSConfig getInstance(Context context)
	{
		if(_tvosConfig == null){
			synchronized (TVOSConfig.class){
				if(_tvosConfig == null){
					mContext = context;
					_tvosConfig = new TVOSConfig();
				}
			}
		}
		
		return _tvosConfig;
	}
	
	/**
	 * A plain-text list with one package name per line. writeConfig appends to it and getPackNames
	 * reads it back.
	 */
	private static String FileName = "/perm/preapp/persist_serv";
	
	/**
	 * Returns every line of the list file in file order, including duplicates and empty lines. A
	 * missing file is first created empty, so a first run returns an empty list. Creation or read
	 * failures surface as IOException, which initTvAppListInfo turns into a null list.
	 */
	private List<String> getPackNames() throws IOException {
		List<String> packNames = new ArrayList<String>();
		
		File mFile = new File(FileName);
		if (!mFile.exists()) {
			mFile.createNewFile();
			Log.v(TAG, "createNewFile " + FileName);
		}
        String readLine = null;
        FileReader fr = new FileReader(mFile);
        BufferedReader br = new BufferedReader(fr);
        while ((readLine = br.readLine()) != null) {    
            packNames.add(readLine);
        }
		br.close();
		fr.close();
		
		return packNames;
	}
	
	/**
	 * Builds one entry per App element, in document order, and fills the fields one by one. A
	 * missing or empty optional element falls back to null, E_INPUT_SOURCE_NONE,
	 * EN_PLAYER_SCENES_OTHER, -1 or false. A missing bStartByActivity or bPlugInChkByActivity ends
	 * the whole parse, but the entries added before it are kept. Any parse error yields an empty
	 * or partial list instead of an exception. The stream is closed here in every case.
	 */
	private List<TvosTvAppConfigXmlInfo> getTvAppInfoFromXml(InputStream ins) {
		List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
		Log.v(TAG, "getTvAppInfoFromXml ");
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// refuse DOCTYPE declarations so no external entities are resolved
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException pce) {
			// feature not supported by this parser
		}
		DocumentBuilder db = null;
		Document doc = null;
		
		try {
			db = dbf.newDocumentBuilder();
			doc = db.parse(ins);
			
			// getElementsByTagName matches all descendants in document order, not only direct
			// children of the root. App elements nested at any depth are therefore also read.
			NodeList xmlAppInfoList = doc.getDocumentElement().getElementsByTagName(TAG_HEAD_APP);
			for(int i = 0; i < xmlAppInfoList.getLength(); i++) {
				TvosTvAppConfigXmlInfo appInfoFromXml =  new TvosTvAppConfigXmlInfo();
				Element appNode = (Element)xmlAppInfoList.item(i);
				appInfoFromXml.strTvAppName = appNode.getAttribute(TAG_APP_NAME);
				
				// item(0) returns null when the element is absent, and an empty element such as
				// <activity/> has no first child. Both cases throw NullPointerException, which the
				// catch turns into a null activity.
				Element activityNode = (Element)appNode.getElementsByTagName(TAG_ITEM_ACTIVITY).item(0);
				try{
					appInfoFromXml.strMainActivity = activityNode.getFirstChild().getNodeValue();
				}catch(NullPointerException npe){
					appInfoFromXml.strMainActivity = null;
				}
				
				Element serviceNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SERVICE).item(0);
				try{
					appInfoFromXml.strService = serviceNode.getFirstChild().getNodeValue();
				}catch(NullPointerException e){
					appInfoFromXml.strService = null;
				}
				
				Element inputSourceNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SOURCE).item(0);
				// Starts at NONE so that unknown text or a missing element keeps this default.
				// valueOf needs the exact constant name, e.g. "E_INPUT_SOURCE_DTV". Surrounding
				// whitespace or a different case throws IllegalArgumentException.
				EnumInputSource inputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
				try{
					inputSource = EnumInputSource.valueOf(inputSourceNode.getFirstChild().getNodeValue());
				}catch(IllegalArgumentException eia){
				}catch(NullPointerException npe){
				}
				if(inputSource != null){
					appInfoFromXml.eInputSource = inputSource;
				}else{
					appInfoFromXml.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
				}
				
				// Works the same way as the source field: exact constant names only, and anything
				// else leaves EN_PLAYER_SCENES_OTHER.
				Element playerSceneNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SCENES).item(0);
				ENUMPlayerScenes playerScene = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
				try{
					playerScene = ENUMPlayerScenes.valueOf(playerSceneNode.getFirstChild().getNodeValue());
				}catch(IllegalArgumentException eia){
				}catch(NullPointerException e){
				}
				if(playerScene != null){
					appInfoFromXml.ePlayerSense = playerScene;
				}else{
					appInfoFromXml.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
				}
				
				// Key codes are parsed as decimal ints. "4125" gives 4125, while " 4125", "abc",
				// an empty element or a missing one all give -1.
				Element keyCode1Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE1).item(0);
				try{
					appInfoFromXml.iKeyCode1 = Integer.parseInt(keyCode1Node.getFirstChild().getNodeValue());
				}catch(NumberFormatException e){
					appInfoFromXml.iKeyCode1 = -1;
				}catch(NullPointerException npe){
					appInfoFromXml.iKeyCode1 = -1;
				}
				
				Element keyCode2Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE2).item(0);
				try{
					appInfoFromXml.iKeyCode2 = Integer.parseInt(keyCode2Node.getFirstChild().getNodeValue());
				}catch(NumberFormatException e){
					appInfoFromXml.iKeyCode2 = -1;
				}catch(NullPointerException npe){
					appInfoFromXml.iKeyCode2 = -1;
				}
				
				Element keyCode3Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE3).item(0);
				try{
					appInfoFromXml.iKeyCode3 = Integer.parseInt(keyCode3Node.getFirstChild().getNodeValue());
				}catch(NumberFormatException e){
				    appInfoFromXml.iKeyCode3 = -1;
				}catch(NullPointerException npe){
				    appInfoFromXml.iKeyCode3 = -1;
				}

			    // initConfigXml never writes KeyCode4, so entries from the default file always get
			    // -1 here.
			    Element keyCode4Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE4).item(0);
                try{
                    appInfoFromXml.iKeyCode4 = Integer.parseInt(keyCode4Node.getFirstChild().getNodeValue());
                }catch(NumberFormatException e){
                    appInfoFromXml.iKeyCode4 = -1;
                }catch(NullPointerException npe){
                    appInfoFromXml.iKeyCode4 = -1;
                }

                // Unlike the optional flags, this value has no null guard. If the element is
                // missing or empty, the NullPointerException reaches the outer catch, the current
                // App is dropped, and no later App is read.
                Element startWayNode = (Element)appNode.getElementsByTagName(TAG_ITEM_STARTWAY).item(0);
                String startString = startWayNode.getFirstChild().getNodeValue();
				if(startString.equals("true")){
					appInfoFromXml.bStartByActivity = true;
				}else{
					appInfoFromXml.bStartByActivity = false;
				}

				// Optional flag: a missing element or one without text gives false.
				Element servicePermanentWayNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SERVICE_PERMANENT).item(0);
				if(servicePermanentWayNode == null || servicePermanentWayNode.getFirstChild() == null){
					appInfoFromXml.bServicePermanent = false;
				}else{
					String startString2 = servicePermanentWayNode.getFirstChild().getNodeValue();
                    if(startString2.equals("true")){
                        appInfoFromXml.bServicePermanent = true;
                    }else{
                        appInfoFromXml.bServicePermanent = false;
                    }
				}
	
				// Required in the same way as bStartByActivity. The value decides which pass of
				// initTvAppListInfo looks for this entry: the activity pass when true, the service
				// pass when false.
				Element chkWayNode = (Element)appNode.getElementsByTagName(TAG_ITEM_CHKWAY).item(0);
				String chkString = chkWayNode.getFirstChild().getNodeValue();
				if(chkString.equals("true")){
					appInfoFromXml.bPlugInChkByActivity = true;
				}else{
					appInfoFromXml.bPlugInChkByActivity = false;
				}
				
                // Optional: missing or empty means false, so by default the package is not listed
                // by getSettingUnResetPackages.
                Element settingResetNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SETTINGRESET).item(0);
                if(settingResetNode == null || settingResetNode.getFirstChild() == null){
                    appInfoFromXml.bUnResetInSetting = false;
                }else{
                	String strUnreset = settingResetNode.getFirstChild().getNodeValue();
                    if(strUnreset.equals("true")){
                        appInfoFromXml.bUnResetInSetting = true;
                    }else{
                        appInfoFromXml.bUnResetInSetting = false;
                    }
                }

                // Optional: missing or empty means false, so by default the package is not listed
                // by getFactoryUnResetPackages.
                Element factoryResetNode = (Element)appNode.getElementsByTagName(TAG_ITEM_FACTORYRESET).item(0);
                if(factoryResetNode == null || factoryResetNode.getFirstChild() == null){
                    appInfoFromXml.bUnResetInFactory = false;
                }else{
                	String strUnreset = factoryResetNode.getFirstChild().getNodeValue();
                    if(strUnreset.equals("true")){
                        appInfoFromXml.bUnResetInFactory = true;
                    }else{
                        appInfoFromXml.bUnResetInFactory = false;
                    }
                }
                
                // default
                appInfoFromXml.bAppInstalled = false;
				// Each parsed entry starts uninstalled. Only initTvAppListInfo sets bAppInstalled
				// and strPackageName afterwards.
				tvAppInfoList.add(appInfoFromXml);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// This catch also receives the NullPointerException from a missing required flag. The
			// entries already in tvAppInfoList are still returned.
			e.printStackTrace();
		} finally{
			try {
				// The stream is closed even when parsing fails, so the caller's own close
				// afterwards runs on a stream that is already closed.
				ins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return tvAppInfoList;
	}

	/**
	 * Builds the text of the default config file in memory. It has three App entries in order:
	 * DTV, ATV, then Settings. DTV and ATV are detected through their main activity, and Settings
	 * through its service. Settings has no source or scenes element, so it parses as
	 * E_INPUT_SOURCE_NONE and EN_PLAYER_SCENES_OTHER. Any serializer failure is rethrown as
	 * RuntimeException, which loadConfigIni does not catch.
	 */
	private String initConfigXml(){
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try{
			serializer.setOutput(writer);
			// Passing true for standalone adds standalone='yes' to the XML declaration. The parser
			// ignores it.
			serializer.startDocument("UTF-8", true);
			
			serializer.startTag("", TAG_HEAD_ALL);

            // DTV
            serializer.startTag("", TAG_HEAD_APP);      
            serializer.attribute("", TAG_APP_NAME, DTV_APP_NAME);
            serializer.startTag("", TAG_ITEM_ACTIVITY); 
            serializer.text("com.syvovio.tvos.dtv.DtvRoot");
            serializer.endTag("", TAG_ITEM_ACTIVITY);
            
            serializer.startTag("", TAG_ITEM_SERVICE);  
            serializer.text("com.syvovio.tvos.dtv.service.DTVService");
            serializer.endTag("", TAG_ITEM_SERVICE);
            
             // The enum's toString is written so that valueOf in the parser gets back the same
             // constant. Example: E_INPUT_SOURCE_DTV.
             serializer.startTag("", TAG_ITEM_SOURCE);  
                serializer.text(EnumInputSource.E_INPUT_SOURCE_DTV.toString());       
             serializer.endTag("", TAG_ITEM_SOURCE);
         
            serializer.startTag("", TAG_ITEM_SCENES);   
            serializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_DTV.toString());
            serializer.endTag("", TAG_ITEM_SCENES);
            
            // -1 is written for DTV key codes, and the parser reads it back unchanged as -1, the
            // same value it uses for an absent code.
            serializer.startTag("", TAG_ITEM_KEYCODE1); 
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE1);
            
            serializer.startTag("", TAG_ITEM_KEYCODE2); 
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE2);

            serializer.startTag("", TAG_ITEM_KEYCODE3); 
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE3);       
            
            serializer.startTag("", TAG_ITEM_STARTWAY); 
            serializer.text("true");
            serializer.endTag("", TAG_ITEM_STARTWAY);
            
            // bServicePermanent is written for DTV only. ATV and Settings get false because the
            // element is absent.
            serializer.startTag("", TAG_ITEM_SERVICE_PERMANENT); 
            serializer.text("true");
            serializer.endTag("", TAG_ITEM_SERVICE_PERMANENT);        
            
            // true sends DTV to the activity pass of initTvAppListInfo, which looks for its
            // activity class name.
            serializer.startTag("", TAG_ITEM_CHKWAY); 
            serializer.text("true");
            serializer.endTag("", TAG_ITEM_CHKWAY);
            
            serializer.endTag("", TAG_HEAD_APP);
            
	        // ATV
            serializer.startTag("", TAG_HEAD_APP);      
            serializer.attribute("", TAG_APP_NAME, ATV_APP_NAME);
			serializer.startTag("", TAG_ITEM_ACTIVITY);	
			serializer.text("com.syvovio.tvap.atv.activity.AtvMainActivity");
			serializer.endTag("", TAG_ITEM_ACTIVITY);			
			
			serializer.startTag("", TAG_ITEM_SERVICE);	
			serializer.text("com.syvovio.tvap.atv.activity.TVMenuService");
			serializer.endTag("", TAG_ITEM_SERVICE);
			
	         serializer.startTag("", TAG_ITEM_SOURCE);  
	            serializer.text(EnumInputSource.E_INPUT_SOURCE_ATV.toString());       
	         serializer.endTag("", TAG_ITEM_SOURCE);
	     
			serializer.startTag("", TAG_ITEM_SCENES);	
			serializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV.toString());
			serializer.endTag("", TAG_ITEM_SCENES);
			
			serializer.startTag("", TAG_ITEM_KEYCODE1);	
			serializer.text(String.valueOf(-1));
			serializer.endTag("", TAG_ITEM_KEYCODE1);
			
			serializer.startTag("", TAG_ITEM_KEYCODE2);	
			serializer.text(String.valueOf(-1));
			serializer.endTag("", TAG_ITEM_KEYCODE2);

			serializer.startTag("", TAG_ITEM_KEYCODE3);	
			serializer.text(String.valueOf(-1));
			serializer.endTag("", TAG_ITEM_KEYCODE3);		
			
			// Only ATV writes bUnResetInSetting. Once installed, its package is therefore the one
			// getSettingUnResetPackages reports from the default file.
			serializer.startTag("", TAG_ITEM_SETTINGRESET);   
            serializer.text("true");
            serializer.endTag("", TAG_ITEM_SETTINGRESET); 
            
			serializer.startTag("", TAG_ITEM_STARTWAY);	
			serializer.text("true");
			serializer.endTag("", TAG_ITEM_STARTWAY);
			
			serializer.startTag("", TAG_ITEM_CHKWAY);	
			serializer.text("true");
			serializer.endTag("", TAG_ITEM_CHKWAY);
			
            serializer.endTag("", TAG_HEAD_APP);
            
            // SETTINGS
            serializer.startTag("", TAG_HEAD_APP);      
            serializer.attribute("", TAG_APP_NAME, SETTINGS_APP_NAME);
            serializer.startTag("", TAG_ITEM_ACTIVITY); 
            serializer.text("com.syvovio.commonsetting.CommonsettingActivity");
            serializer.endTag("", TAG_ITEM_ACTIVITY);
            
            serializer.startTag("", TAG_ITEM_SERVICE);  
            serializer.text("com.syvovio.commonsetting.CommonSettingService");
            serializer.endTag("", TAG_ITEM_SERVICE);
            
            // Settings is the only default entry with real key codes. Once it is installed, any of
            // these three values selects it in getInstalledTvAppWithKeyCodeMatch.
            serializer.startTag("", TAG_ITEM_KEYCODE1); 
            serializer.text(String.valueOf(4125));
            serializer.endTag("", TAG_ITEM_KEYCODE1);
            
            serializer.startTag("", TAG_ITEM_KEYCODE2); 
            serializer.text(String.valueOf(4119));
            serializer.endTag("", TAG_ITEM_KEYCODE2);

            serializer.startTag("", TAG_ITEM_KEYCODE3); 
            serializer.text(String.valueOf(2001));
            serializer.endTag("", TAG_ITEM_KEYCODE3);       
            
            serializer.startTag("", TAG_ITEM_STARTWAY); 
            serializer.text("false");
            serializer.endTag("", TAG_ITEM_STARTWAY);

            // false sends Settings to the service pass of initTvAppListInfo, which searches
            // installed services for the service class name written above.
            serializer.startTag("", TAG_ITEM_CHKWAY); 
            serializer.text("false");
            serializer.endTag("", TAG_ITEM_CHKWAY);
            
            serializer.endTag("", TAG_HEAD_APP);
    
			serializer.endTag("", TAG_HEAD_ALL);
			
			serializer.endDocument();

			return writer.toString();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	// read tvosConfig.xml, which defines the plug-in tv apps supported on this platform
	private List<TvosTvAppConfigXmlInfo> loadConfigIni() throws IOException {
		File mPt = new File(TVOS_DATA_DIR);
		if(!mPt.exists()){
			mPt.mkdirs();
		}
		
		File mFile = new File(TVOS_DATA_DIR, TVOS_CONFIG_INI_FILE);

		if(!mFile.exists()){
			FileOutputStream fos = new FileOutputStream(mFile);
			try {
				// The default XML is generated once for the log and again for the write. getBytes
				// uses the platform default charset, which on Android is UTF-8, matching the
				// declared encoding.
				Log.d(TAG,"xml:"+initConfigXml());
				fos.write(initConfigXml().getBytes());//to file
			} finally {
				fos.close();
			}
		}
		
		FileInputStream fis = new FileInputStream(mFile);
		
		List<TvosTvAppConfigXmlInfo> defaultTvAppInfoList = getTvAppInfoFromXml(fis);
		fis.close();
		
		// This second file is only read, never created here. Its Dtv_app entries replace every
		// Dtv_app entry of the main file. Example: main gives [Dtv_app, Atv_app, Settings_app] and
		// the second file gives one Dtv_app, so the result is [Atv_app, Settings_app, the new
		// Dtv_app]. If the second file holds no Dtv_app entry or fails to parse, the main list is
		// kept as it is.
		File mDtvFile = new File("/data/tvos", TVOS_CONFIG_INI_FILE);
		if(mDtvFile.exists()){
		    FileInputStream dtvIns = new FileInputStream(mDtvFile);
		        
		    List<TvosTvAppConfigXmlInfo> dtvDefaultTvAppInfoList = getDTVAppInfoFromXml(dtvIns);
		    dtvIns.close();
		    if(dtvDefaultTvAppInfoList.size() >0){
		        // The loop iterates over a copy, so removing from defaultTvAppInfoList inside it
		        // does not throw ConcurrentModificationException.
		        List<TvosTvAppConfigXmlInfo> tmpLst=new ArrayList<TvosTvAppConfigXmlInfo>();
                tmpLst.addAll(defaultTvAppInfoList);
                for(TvosTvAppConfigXmlInfo data :tmpLst){
                    // strTvAppName comes from getAttribute, which returns an empty string rather
                    // than null when the attribute is absent, so this equals call is safe from
                    // null.
                    if(data.strTvAppName.equals(DTV_APP_NAME)){
                        defaultTvAppInfoList.remove(data);
                    }
                }
                defaultTvAppInfoList.addAll(dtvDefaultTvAppInfoList);
		        
		    }
		        
		}
		
		return defaultTvAppInfoList;
	}

    /**
     * Same parsing rules as getTvAppInfoFromXml, but keeps only App elements named Dtv_app and
     * does not read bUnResetInSetting or bUnResetInFactory. A missing bStartByActivity or
     * bPlugInChkByActivity element stops parsing, and only the earlier entries are kept.
     */
    private List<TvosTvAppConfigXmlInfo> getDTVAppInfoFromXml(InputStream ins) {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // refuse DOCTYPE declarations so no external entities are resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException pce) {
            // feature not supported by this parser
        }
        DocumentBuilder db = null;
        Document doc = null;
        
        try {
            db = dbf.newDocumentBuilder();
            doc = db.parse(ins);
            
            NodeList xmlAppInfoList = doc.getDocumentElement().getElementsByTagName(TAG_HEAD_APP);
            for(int i = 0; i < xmlAppInfoList.getLength(); i++) {
                TvosTvAppConfigXmlInfo appInfoFromXml =  new TvosTvAppConfigXmlInfo();
                Element appNode = (Element)xmlAppInfoList.item(i);
                // Every App element not named Dtv_app is skipped without reading its children, so
                // only Dtv_app entries can trigger the required-flag failure.
                if(appNode.getAttribute(TAG_APP_NAME).equals(DTV_APP_NAME)){
                    appInfoFromXml.strTvAppName = appNode.getAttribute(TAG_APP_NAME);                
    
                    Element activityNode = (Element)appNode.getElementsByTagName(TAG_ITEM_ACTIVITY).item(0);
                    try{
                        appInfoFromXml.strMainActivity = activityNode.getFirstChild().getNodeValue();
                    }catch(NullPointerException npe){
                        appInfoFromXml.strMainActivity = null;
                    }
                    
                    Element serviceNode =(Element) appNode.getElementsByTagName(TAG_ITEM_SERVICE).item(0);
                    try{
                        appInfoFromXml.strService = serviceNode.getFirstChild().getNodeValue();
                    }catch(NullPointerException e){
                        appInfoFromXml.strService = null;
                    }
                    
                    Element inputSourceNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SOURCE).item(0);
                    EnumInputSource inputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                    try{
                        inputSource = EnumInputSource.valueOf(inputSourceNode.getFirstChild().getNodeValue());
                    }catch(IllegalArgumentException eia){
                    }catch(NullPointerException npe){
                    }
                    if(inputSource != null){
                        appInfoFromXml.eInputSource = inputSource;
                    }else{
                        appInfoFromXml.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    
                    Element playerSceneNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SCENES).item(0);
                    ENUMPlayerScenes playerScene = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                    try{
                        playerScene = ENUMPlayerScenes.valueOf(playerSceneNode.getFirstChild().getNodeValue());
                    }catch(IllegalArgumentException eia){
                    }catch(NullPointerException e){
                    }
                    if(playerScene != null){
                        appInfoFromXml.ePlayerSense = playerScene;
                    }else{
                        appInfoFromXml.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                    }
                    
                    Element keyCode1Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE1).item(0);
                    try{
                        appInfoFromXml.iKeyCode1 = Integer.parseInt(keyCode1Node.getFirstChild().getNodeValue());
                    }catch(NumberFormatException e){
                        appInfoFromXml.iKeyCode1 = -1;
                    }catch(NullPointerException npe){
                        appInfoFromXml.iKeyCode1 = -1;
                    }
                    
                    Element keyCode2Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE2).item(0);
                    try{
                        appInfoFromXml.iKeyCode2 = Integer.parseInt(keyCode2Node.getFirstChild().getNodeValue());
                    }catch(NumberFormatException e){
                        appInfoFromXml.iKeyCode2 = -1;
                    }catch(NullPointerException npe){
                        appInfoFromXml.iKeyCode2 = -1;
                    }
                    
                    Element keyCode3Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE3).item(0);
                    try{
                        appInfoFromXml.iKeyCode3 = Integer.parseInt(keyCode3Node.getFirstChild().getNodeValue());
                    }catch(NumberFormatException e){
                        appInfoFromXml.iKeyCode3 = -1;
                    }catch(NullPointerException npe){
                        appInfoFromXml.iKeyCode3 = -1;
                    }
    
                    Element keyCode4Node = (Element)appNode.getElementsByTagName(TAG_ITEM_KEYCODE4).item(0);
                    try{
                        appInfoFromXml.iKeyCode4 = Integer.parseInt(keyCode4Node.getFirstChild().getNodeValue());
                    }catch(NumberFormatException e){
                        appInfoFromXml.iKeyCode4 = -1;
                    }catch(NullPointerException npe){
                        appInfoFromXml.iKeyCode4 = -1;
                    }
    
                    Element startWayNode = (Element)appNode.getElementsByTagName(TAG_ITEM_STARTWAY).item(0);
                    String startString = startWayNode.getFirstChild().getNodeValue();
                    if(startString.equals("true")){
                        appInfoFromXml.bStartByActivity = true;
                    }else{
                        appInfoFromXml.bStartByActivity = false;
                    }
    
                    Element servicePermanentWayNode = (Element)appNode.getElementsByTagName(TAG_ITEM_SERVICE_PERMANENT).item(0);
                    if(servicePermanentWayNode == null || servicePermanentWayNode.getFirstChild() == null){
                        appInfoFromXml.bServicePermanent = false;
                    }else{
                        String startString2 = servicePermanentWayNode.getFirstChild().getNodeValue();
                        if(startString2.equals("true")){
                            appInfoFromXml.bServicePermanent = true;
                        }else{
                            appInfoFromXml.bServicePermanent = false;
                        }
                    }
    
                    Element chkWayNode = (Element)appNode.getElementsByTagName(TAG_ITEM_CHKWAY).item(0);
                    String chkString = chkWayNode.getFirstChild().getNodeValue();
                    if(chkString.equals("true")){
                        appInfoFromXml.bPlugInChkByActivity = true;
                    }else{
                        appInfoFromXml.bPlugInChkByActivity = false;
                    }
                    
                    // default
                    appInfoFromXml.bAppInstalled = false;
                    tvAppInfoList.add(appInfoFromXml);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try {
                ins.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return tvAppInfoList;
    }
	
	/**
	 * Appends the entry's package name to the list file unless packNames already contains it. A
	 * null packNames, from a failed read, means the name is always appended. packNames is not
	 * updated after a write, so each check in one run compares only against the file contents read
	 * at its start.
	 */
	private void writeConfig (TvosTvAppConfigXmlInfo mTvAppInfo,List<String> packNames)  throws IOException {
		boolean bContent = false;
		if(packNames != null){
			for(String p : packNames){
				if(p.equals(mTvAppInfo.strPackageName)){
					bContent = true;
					break;
				}
			}
		}
		if(!bContent){
			// true opens the FileWriter in append mode, so earlier lines are kept. The file is
			// created if it is missing.
			FileWriter mFile = new FileWriter(FileName, true);
			mFile.write(mTvAppInfo.strPackageName+'\n');
			Log.v("[TVOS]TVOSConfig", "write "+mTvAppInfo.strPackageName);
			mFile.close();
		}
	}

	// get factory unreset packages
	public String[] getFactoryUnResetPackages() {
		List<String> packages = new ArrayList<String>();

		for(TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList){
			if(tvAppInfo.bUnResetInFactory){
				packages.add(tvAppInfo.strPackageName);
				Log.v(TAG,"UnReset strPackageName ="+tvAppInfo.strPackageName);
			}			
		}
		
		String[] strPackageNames = null;

		if (packages.size() > 0) {
			strPackageNames = new String[packages.size()];
			packages.toArray(strPackageNames);
		}

		return strPackageNames;
	}
	
	/**
	 * Keeps installed entries whose source is neither NONE nor ATV. With the default file, an
	 * installed DTV entry qualifies, while ATV and Settings (source NONE) never do.
	 */
	public List<TvosTvAppConfigXmlInfo> getInstalledExtSource() {

        List<TvosTvAppConfigXmlInfo> installedExtSrcList = new ArrayList<TvosTvAppConfigXmlInfo>();

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled && (tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_NONE
                    && tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_ATV)) {

                installedExtSrcList.add(tvAppInfo);
            }
        }

        return installedExtSrcList;
    }
	
	// get the number of installed TV App
	public int getInstalledTvAppCount() {

		int iCount = 0;
		for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
			if (tvAppInfo.bAppInstalled) {
				iCount++;
			}
		}
		return iCount;
	}

	// get the number of installed TV App with specified apk name
	public int getInstalledTvAppCountWithName(String strAppName) {

		// Matches by exact, case-sensitive app name. A null strAppName never matches, which gives
		// 0.
		int iCount = 0;
		for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
			if (tvAppInfo.bAppInstalled && tvAppInfo.strTvAppName.equals(strAppName)) {
				iCount++;
			}
		}
		return iCount;
	}

	public List<TvosTvAppConfigXmlInfo> getInstalledTvAppListWithName(String strAppName) {

		// Keeps list order. After a DTV override, the Dtv_app entries from the second file come
		// last.
		List<TvosTvAppConfigXmlInfo> TvAppList = new ArrayList<TvosTvAppConfigXmlInfo>();
		for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
			if (tvAppInfo.bAppInstalled && tvAppInfo.strTvAppName.equals(strAppName)) {
				TvAppList.add(tvAppInfo);
			}
		}
		return TvAppList;
	}

	// get the TV APP info with specified Key Code
	public TvosTvAppConfigXmlInfo getInstalledTvAppWithKeyCodeMatch(int iKeyCode) {

		// Returns the first installed entry, in list order, for which any of the four codes
		// matches. Absent codes are stored as -1, so an argument of -1 matches the first installed
		// entry that lacks any code.
		for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
			if (tvAppInfo.bAppInstalled && (tvAppInfo.iKeyCode1 == iKeyCode || tvAppInfo.iKeyCode2 == iKeyCode
			        || tvAppInfo.iKeyCode3 == iKeyCode || tvAppInfo.iKeyCode4 == iKeyCode)) {
			    
				return tvAppInfo;
			}
		}
		return null;
	}

	// get the iCount-th installed TV APP info with specified name
	public TvosTvAppConfigXmlInfo getInstalledTvAppWithNameCount(String strAppName, int iCount) {

		// iCount is 1-based. Because && short-circuits, the counter advances only on installed
		// entries with the requested name. Example: [Dtv_app A installed, Atv_app installed,
		// Dtv_app B installed] with ("Dtv_app", 2) returns B. An iCount of 0 or less returns null.
		int iCurrentCount = 0;
		for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
			if ((tvAppInfo.bAppInstalled && tvAppInfo.strTvAppName.equals(strAppName)) && (++iCurrentCount == iCount)) {
				return tvAppInfo;
			}
		}

		return null;
	}

	// get the TV APP info with specified source
	public TvosTvAppConfigXmlInfo getInstalledTvAppWithSourceMatch(EnumInputSource eSource) {

		for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
			// eInputSource is never null for parsed entries because the parser always assigns a
			// constant. The first installed match in list order wins.
			if (tvAppInfo.bAppInstalled && tvAppInfo.eInputSource.equals(eSource)) {
				return tvAppInfo;
			}
		}

		return null;
	}

	// map player scenes to resource
	public EnumResource getPlayerResource(ENUMPlayerScenes ePlayerScene) {
		// A null argument throws NullPointerException at the switch. Every other constant not
		// listed maps to the OTHER resource through default.
		switch (ePlayerScene) {
		case EN_PLAYER_SCENES_ATV:
			return EnumResource.CH_RESOURCE_ATV;
		case EN_PLAYER_SCENES_DTV:
			return EnumResource.CH_RESOURCE_DTV;
		case EN_PLAYER_SCENES_MMP:
			return EnumResource.CH_RESOURCE_MMP;
		case EN_PLAYER_SCENES_NET:
			return EnumResource.CH_RESOURCE_NET;
		case EN_PLAYER_SCENES_OTHER:
			return EnumResource.CH_RESOURCE_OTHER;
		default:
			return EnumResource.CH_RESOURCE_OTHER;
		}
	}
	
	// map resource to player scenes
	public ENUMPlayerScenes getPlayerScenes(EnumResource eResource) {
		// This is the inverse of getPlayerResource for the five listed pairs. A null argument
		// likewise throws NullPointerException at the switch.
		switch (eResource) {
		case CH_RESOURCE_ATV:
			return ENUMPlayerScenes.EN_PLAYER_SCENES_ATV;
		case CH_RESOURCE_DTV:
			return ENUMPlayerScenes.EN_PLAYER_SCENES_DTV;
		case CH_RESOURCE_MMP:
			return ENUMPlayerScenes.EN_PLAYER_SCENES_MMP;
		case CH_RESOURCE_NET:
			return ENUMPlayerScenes.EN_PLAYER_SCENES_NET;
		case CH_RESOURCE_OTHER:
			return ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
		default:
			return ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
		}
	}
	
	// no mapping from input source; always null
	public ENUMPlayerScenes getPlayerScenes(EnumInputSource eInputSource) {
		return null;
	}
	
	// get setting unreset packages
	public String[] getSettingUnResetPackages() {
		// Same rules as getFactoryUnResetPackages, using the bUnResetInSetting flag instead. It
		// returns null when no entry has the flag.
		List<String> packages = new ArrayList<String>();

		for(TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList){
			if(tvAppInfo.bUnResetInSetting){
				packages.add(tvAppInfo.strPackageName);
				Log.v(TAG,"UnReset strPackageName ="+tvAppInfo.strPackageName);
			}			
		}
		
		String[] strPackageNames = null;

		if (packages.size() > 0) {
			strPackageNames = new String[packages.size()];
			packages.toArray(strPackageNames);
		}

		return strPackageNames;
	}
	
	public String getTopTaskActivityName(){  
		ActivityManager manager = (ActivityManager) 
		mContext .getSystemService(Context.ACTIVITY_SERVICE); 
		// getRunningTasks(1) asks for only the most recent task. get(0) throws
		// IndexOutOfBoundsException if the list comes back empty.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1); 
		String activityName = runningTaskInfos.get(0).topActivity.getClassName();
		Log.d(TAG,"current running activityName---" + activityName); 
		return activityName; 
	} 
	
	public int getTopTaskPID(){  
		ActivityManager manager = (ActivityManager) 
		mContext .getSystemService(Context.ACTIVITY_SERVICE); 
		// Walks up to 10 tasks, most recent first, and returns the pid of the first running
		// process whose name exactly equals the top activity's package. If nothing matches, it
		// falls back to the first entry of getRunningAppProcesses. The log line before that
		// fallback therefore still prints 0.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(10); 
		
		List<ActivityManager.RunningAppProcessInfo> pids = manager.getRunningAppProcesses();
		int pid = 0;
		for (ActivityManager.RunningTaskInfo rti : runningTaskInfos)
		{
			String packageName = rti.topActivity.getPackageName();
			if (packageName != null) {
				for (ActivityManager.RunningAppProcessInfo rapi : pids)
				{
					if (packageName.equals(rapi.processName))
					{
						pid = rapi.pid;
						Log.d(TAG,"current running pid---" + pid); 
						return pid;
					}
				}
			}
		}
		Log.d(TAG,"current running pid--- " + pid); 
		pid = pids.get(0).pid;
		return pid; 
	} 
	
	public String getTopTaskPackageName(){  
		ActivityManager manager = (ActivityManager) 
		mContext .getSystemService(Context.ACTIVITY_SERVICE); 
		// Walks up to 3 tasks. A process counts as a match when its name contains the package
		// name, so a process named "pkg:remote" matches package "pkg". If nothing matches, it
		// returns the package of the last task checked, or null when there are no tasks.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(3); 
		
		List<ActivityManager.RunningAppProcessInfo> pids = manager.getRunningAppProcesses();
		String packageName = null;
		for (ActivityManager.RunningTaskInfo rti : runningTaskInfos)
		{
			packageName = rti.topActivity.getPackageName();
			if (packageName != null) {
				for (ActivityManager.RunningAppProcessInfo rapi : pids)
				{
					// also match processes whose name contains the package name
					if (rapi.processName == packageName || rapi.processName.contains(packageName)) {
						Log.d(TAG,"current running packageName---" + packageName); 
						return packageName;
					}

				}
			}
		}
		
		Log.d(TAG,"current running packageName---" + packageName); 
		return packageName; 
	} 
	
	public String getTopTaskProcessName(){  
		ActivityManager manager = (ActivityManager) 
		mContext .getSystemService(Context.ACTIVITY_SERVICE); 
		List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
		
		// Takes the first entry of getRunningAppProcesses as returned by ActivityManager. It
		// throws if that list is empty.
		String processName = runningAppProcessInfos.get(0).processName;
		
		Log.d(TAG,"current running processName---" + processName); 
		return processName; 
	}
	
	/**
	 * Order matters: reload the config, read the persist list, run the service pass, then run the
	 * activity pass. If loading fails, it returns false and keeps the old list. A failed read of
	 * the persist list only leaves packNames null. It returns true even when no entry is found
	 * installed, and each call starts from freshly parsed, uninstalled entries.
	 */
	public boolean initTvAppListInfo(){
    	try {
    		mTvAppInfoList = loadConfigIni();
    	} catch (IOException e) {
    		e.printStackTrace();
    		return false;
    	}
    	
		List<String> packNames = null;
		try {
			packNames = getPackNames();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// step 1: using PackageManager to get service element and activity element
        PackageManager mPm = mContext.getPackageManager();
        // GET_SERVICES fills PackageInfo.services. Packages without services have a null array and
        // are skipped by the check below.
        ArrayList<PackageInfo> installedServices = (ArrayList<PackageInfo>) mPm.getInstalledPackages(PackageManager.GET_SERVICES);
        for (PackageInfo currentInfo : installedServices) {
                // 2: get the whole service list of one app
                if (currentInfo == null || currentInfo.services == null) {
                        continue;
                }
                
                ServiceInfo[] serviceInfoList = currentInfo.services;
                for (ServiceInfo serviceInfo:serviceInfoList) {
                	for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
                		if (tvAppInfo.bPlugInChkByActivity == false) {
                			// step 3: get app plgin state
                			String currentService = serviceInfo.toString();
                			if (currentService.indexOf(tvAppInfo.strService)!=-1)
                			{
                				tvAppInfo.bAppInstalled = true;
                				tvAppInfo.strPackageName = serviceInfo.packageName;

								// Only entries detected through the service pass can reach
								// writeConfig, so bServicePermanent has no effect on entries
								// detected through the activity pass.
								if(tvAppInfo.bServicePermanent){
									try {
										writeConfig(tvAppInfo,packNames);
									} catch (IOException e) {
										e.printStackTrace();
									}	
								}
                			}
                		}
                	}
                }
        }
        // apps checked by activity: search the activity list of every installed package
        ArrayList<PackageInfo> installedActivities = (ArrayList<PackageInfo>) mPm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (PackageInfo currentInfo : installedActivities) {
                // 2: get the whole activity list of one app
        		if (currentInfo == null || currentInfo.activities == null) {
                        continue;
                }
                
                ActivityInfo[] activityInfoList = currentInfo.activities;
                for (ActivityInfo activityInfo:activityInfoList) {
                	for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
                		if (tvAppInfo.bPlugInChkByActivity == true) {
                			// ActivityInfo.toString includes the activity class name, so this is
                			// also a substring match. Entries checked here need a non-empty
                			// activity element, because indexOf(null) throws. The last matching
                			// activity sets strPackageName.
                			String strActivityInfo = activityInfo.toString();
                			if (strActivityInfo.indexOf(tvAppInfo.strMainActivity) != -1)
                			{
                				tvAppInfo.bAppInstalled = true;
                				tvAppInfo.strPackageName = activityInfo.packageName;
                			}
                		}
                	}
                }
        }
        return true;
	}

	public boolean isAtvAppInstalled() {
		// True when at least one installed entry is named Atv_app. Before initTvAppListInfo has
		// run, this is always false.
		return getInstalledTvAppCountWithName(ATV_APP_NAME) > 0;
	}
	
	public boolean isDtvAppInstalled(){
		// True when at least one installed entry is named Dtv_app. This includes entries taken
		// from the second file in /data/tvos.
		return getInstalledTvAppCountWithName(DTV_APP_NAME) > 0;
	}

}
