/*
 * Collects SDK module instances into one registry object that is put together with the nested
 * Builder. The builder's fields are public, so they can be filled through the seven chaining
 * setters or by assigning them directly. The private constructor copies each builder field into
 * the matching public registry field through the builder's static getters. Any module not given to
 * the builder stays null in the registry. The registry fields are public and not final, so callers
 * can read or replace a module either directly or through the few getters.
 */
package com.dalveren.sdk.modules;

import com.dalveren.sdk.modules.app.abtesting.ABTestingModule;
import com.dalveren.sdk.modules.app.application.ApplicationModule;
import com.dalveren.sdk.modules.app.ccms.CcmsModule;
import com.dalveren.sdk.modules.app.contact.ContactModule;
import com.dalveren.sdk.modules.app.datastore.DataStoreModule;
import com.dalveren.sdk.modules.app.featuretoggle.FeatureToggleModule;
import com.dalveren.sdk.modules.app.firebase.FirebaseModule;
import com.dalveren.sdk.modules.app.network.NetworkModule;
import com.dalveren.sdk.modules.app.price.PriceModule;
import com.dalveren.sdk.modules.app.react.ReactModule;
import com.dalveren.sdk.modules.app.tongdun.TongdunModule;
import com.dalveren.sdk.modules.app.tracker.ShopeeTrackerModule;
import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;
import com.dalveren.sdk.modules.ui.dialog.DialogModule;
import com.dalveren.sdk.modules.ui.lifecycle.LifecycleModule;
import com.dalveren.sdk.modules.ui.login.LoginModule;
import com.dalveren.sdk.modules.ui.navigator.NavigatorModule;
import com.dalveren.sdk.modules.ui.sharing.ShareModule;

import cache.CacheCleaner;
import reserved.ReservedModule;
import spare.SpareModule;

/**
 * Holds the SDK modules that are available to services at runtime.
 */
public class SDKRegistry {

  // Application module
  public ApplicationModule application;

  // Navigation Module
  public NavigatorModule navigator;

  // Dialog Module
  public DialogModule dialog;

  // Tracker module
  public ShopeeTrackerModule tracker;

  // Share module
  public ShareModule share;

  // Lifecycle module
  public LifecycleModule lifecycle;

  // Network module
  public NetworkModule network;

  // Firebase module
  public FirebaseModule firebase;

  // React module
  public ReactModule react;

  // Login module
  public LoginModule login;

  // User info module
  public UserInfoModule userInfo;

  // Price module
  public PriceModule price;

  // Feature Toggle module
  public FeatureToggleModule featureToggle;

  // DataStore module
  public DataStoreModule dataStore;

  // Cache Cleaner module
  public CacheCleaner extraModule;

  // AB Testing Module
  public ABTestingModule abTesting;

  // Tongdun module
  public TongdunModule tongdun;

  // Contact module
  public ContactModule contact;

  // CCMS module
  public CcmsModule ccms;

  /**
   * Builder to handle SDKRegistry construction parameters
   */
  public static final class Builder {

    /**
     * Only application, navigator, dialog, tracker, lifecycle, network and userInfo have setters.
     * Every other module, including share, login, price and dataStore, reaches the registry only
     * if its public field is assigned directly on the builder.
     */
    public ApplicationModule application;
    public NavigatorModule navigator;
    public DialogModule dialog;
    public ShopeeTrackerModule tracker;
    public ShareModule share;
    public LifecycleModule lifecycle;
    public NetworkModule network;
    public FirebaseModule firebase;
    public UserInfoModule userInfo;
    public LoginModule login;
    public ReactModule react;
    public PriceModule price;
    public FeatureToggleModule featureToggle;
    public DataStoreModule dataStore;
    public CacheCleaner extraModule;
    public ABTestingModule abTesting;
    public TongdunModule tongdun;
    public ContactModule contact;
    public CcmsModule ccms;

    /**
     * Set Application Module
     */
    public Builder setApplication(final ApplicationModule module) {
      // Each setter stores the reference and returns the same builder so calls can be chained.
      // Calling a setter twice keeps the last module.
      this.application = module;
      return this;
    }

    /**
     * Set Navigator Module
     */
    public Builder setNavigator(final NavigatorModule module) {
      this.navigator = module;
      return this;
    }

    /**
     * Set Dialog Module
     */
    public Builder setDialog(final DialogModule module) {
      this.dialog = module;
      return this;
    }

    /**
     * Set Tracker Module
     */
    public Builder setTracker(final ShopeeTrackerModule module) {
      this.tracker = module;
      return this;
    }

    /**
     * Set Lifecycle Module
     */
    public Builder setLifecycle(final LifecycleModule module) {
      this.lifecycle = module;
      return this;
    }

    /**
     * Set Network Module
     */
    public Builder setNetwork(final NetworkModule module) {
      this.network = module;
      return this;
    }

    /**
     * Set User Info Module
     */
    public Builder setUserInfo(final UserInfoModule module) {
      this.userInfo = module;
      return this;
    }

    /**
     * These static getters take the builder as an argument and are how the registry constructor
     * reads every field. Each one returns the stored reference, which is null for any module never
     * assigned.
     */
    public static ApplicationModule getApplication(final Builder builder) {
      return builder.application;
    }

    public static NavigatorModule getNavigator(final Builder builder) {
      return builder.navigator;
    }

    public static DialogModule getDialog(final Builder builder) {
      return builder.dialog;
    }

    public static ShopeeTrackerModule getTracker(final Builder builder) {
      return builder.tracker;
    }

    public static ShareModule getShare(final Builder builder) {
      return builder.share;
    }

    public static LifecycleModule getLifecycle(final Builder builder) {
      return builder.lifecycle;
    }

    public static NetworkModule getNetwork(final Builder builder) {
      return builder.network;
    }

    public static FirebaseModule getFirebase(final Builder builder) {
      return builder.firebase;
    }

    public static ReactModule getReact(final Builder builder) {
      return builder.react;
    }

    public static LoginModule getLogin(final Builder builder) {
      return builder.login;
    }

    public static PriceModule getPrice(final Builder builder) {
      return builder.price;
    }

    // This module is never set, so it always resolves to null
    public static ReservedModule getReservedModule(final Builder builder) {
      return null;
    }

    public static UserInfoModule getUserInfo(final Builder builder) {
      return builder.userInfo;
    }

    public static FeatureToggleModule getFeatureToggle(final Builder builder) {
      return builder.featureToggle;
    }

    // This module is never set, so it always resolves to null
    public static SpareModule getSpareModule(final Builder builder) {
      return null;
    }

    public static DataStoreModule getDataStore(final Builder builder) {
      return builder.dataStore;
    }

    public static CacheCleaner getExtraModule(final Builder builder) {
      return builder.extraModule;
    }

    public static ABTestingModule getAbTesting(final Builder builder) {
      return builder.abTesting;
    }

    public static TongdunModule getTongdun(final Builder builder) {
      return builder.tongdun;
    }

    public static ContactModule getContact(final Builder builder) {
      return builder.contact;
    }

    public static CcmsModule getCcms(final Builder builder) {
      return builder.ccms;
    }

    /**
     * Constructs a {@link SDKRegistry} with the Builder configuration.
     */
    public SDKRegistry build() {
      // Each call makes a new registry from the builder's current fields. The module objects are
      // shared by reference, and later changes to the builder do not reach registries already
      // built.
      return new SDKRegistry(this);
    }

  }

  /**
   * Construct new {@link SDKRegistry} instance.
   */
  private SDKRegistry(final Builder bd) {
    // Each assignment is independent of the others, so their order does not matter. Unset builder
    // fields arrive here as null.
    application = Builder.getApplication(bd);
    login = Builder.getLogin(bd);
    dialog = Builder.getDialog(bd);
    share = Builder.getShare(bd);
    userInfo = Builder.getUserInfo(bd);
    navigator = Builder.getNavigator(bd);
    lifecycle = Builder.getLifecycle(bd);
    network = Builder.getNetwork(bd);
    firebase = Builder.getFirebase(bd);
    tracker = Builder.getTracker(bd);
    react = Builder.getReact(bd);
    price = Builder.getPrice(bd);
    // The return value is thrown away, because the registry has no field of this type.
    Builder.getReservedModule(bd);
    featureToggle = Builder.getFeatureToggle(bd);
    // As with the reserved module, the result is discarded and no registry field receives it.
    Builder.getSpareModule(bd);
    dataStore = Builder.getDataStore(bd);
    extraModule = Builder.getExtraModule(bd);
    abTesting = Builder.getAbTesting(bd);
    tongdun = Builder.getTongdun(bd);
    contact = Builder.getContact(bd);
    ccms = Builder.getCcms(bd);
  }

  /**
   * Only eight modules have getters on the registry. The rest, such as share, login, price and
   * ccms, are reached only through their public fields, which can also be reassigned after
   * build().
   */
  public ABTestingModule getAbTesting() {
    return abTesting;
  }

  /**
   * Application module
   */
  public ApplicationModule getApplication() {
    return application;
  }

  /*
   * Dialog Module
   */
  public DialogModule getDialog() {
    return dialog;
  }

  /*
   * Lifecycle module
   * */
  public LifecycleModule getLifecycle() {
    return lifecycle;
  }

  /**
   * Get Navigator Module instance
   */
  public NavigatorModule getNavigator() {
    return navigator;
  }

  /**
   * Get Network Module instance
   */
  public NetworkModule getNetwork() {
    return network;
  }

  /**
   * Get Tracker Module instance
   */
  public ShopeeTrackerModule getTracker() {
    return tracker;
  }

  /**
   * Returns whatever the builder held at build time, or a value assigned to the public field
   * later, so it can be null.
   */
  public UserInfoModule getUserInfo() {
    return userInfo;
  }
}
