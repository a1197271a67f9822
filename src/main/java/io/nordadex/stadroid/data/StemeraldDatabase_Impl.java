/*
 * Defines a Room database over fifteen SQLite tables and hands out one lazily built DAO for each
 * of thirteen interfaces. createOpenHelper wraps a RoomOpenHelper.Delegate that creates, drops and
 * validates the schema and forwards lifecycle events to registered callbacks, then asks the
 * configured factory for the real helper. The same fifteen table names recur in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a table change
 * has to be made in every one of those lists and in its CREATE statement together. Each DAO getter
 * locks on this instance and passes the database itself to the DAO it builds.
 */
package io.nordadex.stadroid.data;

import android.content.Context;

import androidx.room.InvalidationTracker;

import app.market.dao.MarketDaoImpl;
import app.market.dao.MarketRepository;
import app.market.dao.MarketStatusDao;
import app.market.dao.MarketStatusDaoImpl;

import app.price.BalanceOverviewDao;
import app.price.BalanceOverviewDaoImpl;
import app.price.CryptocurrencyNetworkDao;
import app.price.CryptocurrencyNetworkDaoImpl;
import app.price.CurrencyDao;
import app.price.CurrencyDaoImpl;
import app.price.PaymentMethodDao;
import app.price.PaymentMethodDaoImpl;
import app.price.PriceDao;
import app.price.PriceDaoImpl;

import app.profile.data.UserDao;
import app.profile.data.UserDaoImpl;
import app.profile.data.UserVerificationStatusDao;
import app.profile.data.UserVerificationStatusDaoImpl;

import dashboard.local.AnnouncementDao;
import dashboard.local.AnnouncementDaoImpl;
import dashboard.local.BannerDao;
import dashboard.local.BannerDaoImpl;

import support.ticketing.datasource.TicketDepartmentDao;
import support.ticketing.datasource.TicketDepartmentDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;

/**
 * Extends StemeraldDatabase with the concrete schema, lifecycle hooks and DAO factories. The
 * unchecked warning is suppressed because the validation code uses raw HashSet values for foreign
 * keys and casts each mCallbacks entry to RoomDatabase.Callback.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StemeraldDatabase_Impl extends StemeraldDatabase {
  // Cached DAO for getMarketDao, typed as MarketRepository but holding a MarketDaoImpl; it is null
  // until the first call and is not reassigned afterwards. volatile lets the unlocked first read
  // in the getter see a fully built instance that another thread published under the lock.
  private volatile MarketRepository _marketDao;

  // Cached PriceDaoImpl, set once by getPriceDao under the instance lock and null before that.
  private volatile PriceDao _priceDao;

  // Cached CurrencyDaoImpl; stays null for the life of the database if getCurrencyDao is never
  // called.
  private volatile CurrencyDao _currencyDao;

  // Cached BalanceOverviewDaoImpl written only inside getBalanceOverviewDao.
  private volatile BalanceOverviewDao _balanceOverviewDao;

  // Cached PaymentMethodDaoImpl written only inside getPaymentMethodDao.
  private volatile PaymentMethodDao _paymentMethodDao;

  // Cached TicketDepartmentDao_Impl written only inside getTicketDepartmentDao.
  private volatile TicketDepartmentDao _ticketDepartmentDao;

  // Cached CryptocurrencyNetworkDaoImpl written only inside getCryptocurrencyNetworkDao.
  private volatile CryptocurrencyNetworkDao _cryptocurrencyNetworkDao;

  // Cached MarketSummaryDao_Impl; MarketSummaryDao and its implementation have no import, so Java
  // resolves both from this class's own package.
  private volatile MarketSummaryDao _marketSummaryDao;

  // Cached MarketStatusDaoImpl written only inside getMarketStatusDao.
  private volatile MarketStatusDao _marketStatusDao;

  // Cached UserDaoImpl written only inside getUserDao.
  private volatile UserDao _userDao;

  // Cached BannerDaoImpl written only inside getBannerDao.
  private volatile BannerDao _bannerDao;

  // Cached AnnouncementDaoImpl written only inside getAnnouncementDao.
  private volatile AnnouncementDao _announcementDao;

  // Cached UserVerificationStatusDaoImpl written only inside getUserVerificationStatusDao.
  private volatile UserVerificationStatusDao _userVerificationStatusDao;

  // Builds the SQLite open helper: a RoomOpenHelper carrying the schema delegate below becomes the
  // open callback, and the factory from config turns it into the helper Room uses for its
  // connections.
  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // Delegate(50) declares schema version 50 to RoomOpenHelper. The two strings passed after the
    // delegate are the identities RoomOpenHelper accepts; the first is the value createAllTables
    // writes into room_master_table, so an existing file whose stored identity matches neither is
    // rejected on open instead of being read with the wrong layout.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(50) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Market rows are keyed by name alone. Limits such as minAmount, the amount bounds, the
        // steps and the commission rates are TEXT, so any SQL comparison or ORDER BY on them is
        // textual: '10' sorts before '9'. isFavorite and the *Prec columns are NOT NULL INTEGER,
        // and only the two commission rates may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Market` (`name` TEXT NOT NULL, `stock` TEXT NOT NULL, `stockPrec` INTEGER NOT NULL, `money` TEXT NOT NULL, `feePrec` INTEGER NOT NULL, `minAmount` TEXT NOT NULL, `moneyPrec` INTEGER NOT NULL, `buyAmountMin` TEXT NOT NULL, `buyAmountMax` TEXT NOT NULL, `sellAmountMin` TEXT NOT NULL, `sellAmountMax` TEXT NOT NULL, `takerCommissionRate` TEXT, `makerCommissionRate` TEXT, `baseCurrencySymbol` TEXT NOT NULL, `quoteCurrencySymbol` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `defaultDepthInterval` TEXT NOT NULL, `depthIntervalList` TEXT NOT NULL, `quoteMax` TEXT NOT NULL, `quoteMin` TEXT NOT NULL, `priceStep` TEXT NOT NULL, `amountStep` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Currency is keyed by symbol while name may be NULL. Among the min/max limits only
        // giftMin and giftMax are NOT NULL, so the swap, deposit and withdraw bounds and walletId
        // may be absent for a currency.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Currency` (`name` TEXT, `symbol` TEXT NOT NULL, `type` TEXT NOT NULL, `normalizationScale` INTEGER NOT NULL, `smallestUnitScale` INTEGER NOT NULL, `swapMin` TEXT, `swapMax` TEXT, `swapStep` TEXT, `giftMin` TEXT NOT NULL, `giftMax` TEXT NOT NULL, `depositMin` TEXT, `depositMax` TEXT, `withdrawMin` TEXT, `withdrawMax` TEXT, `walletId` TEXT, PRIMARY KEY(`symbol`))");
        // Price is keyed by currencySymbol, not by id, so at most one price row exists per symbol
        // even though id is NOT NULL; two rows with ids 1 and 2 but the same symbol collide on the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Price` (`id` INTEGER NOT NULL, `currencySymbol` TEXT NOT NULL, `criterionCurrencySymbol` TEXT, `ticker` TEXT NOT NULL, `swing` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`currencySymbol`))");
        // One balance row per assetName, with the available and freeze amounts both required and
        // stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceOverview` (`assetName` TEXT NOT NULL, `available` TEXT NOT NULL, `freeze` TEXT NOT NULL, PRIMARY KEY(`assetName`))");
        // Keyed by name; the ask and bid amounts are TEXT and the ask and bid counts INTEGER, all
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarketSummary` (`name` TEXT NOT NULL, `askAmount` TEXT NOT NULL, `bidAmount` TEXT NOT NULL, `askCount` INTEGER NOT NULL, `bidCount` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // The composite key (market, period) allows one row per market per period: rows ('A', 1)
        // and ('A', 7) coexist, while a second ('A', 1) collides with the first. Every price and
        // volume column is required TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarketStatus` (`market` TEXT NOT NULL, `open` TEXT NOT NULL, `high` TEXT NOT NULL, `low` TEXT NOT NULL, `close` TEXT NOT NULL, `volume` TEXT NOT NULL, `deal` TEXT NOT NULL, `last` TEXT NOT NULL, `period` INTEGER NOT NULL, PRIMARY KEY(`market`, `period`))");
        // Keyed by the numeric id. The verification, activity and onboarding flags are NOT NULL
        // INTEGER, while contact fields, codes, timestamps, state and the four country_ columns
        // may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `type` TEXT NOT NULL, `isEmailVerified` INTEGER NOT NULL, `isEvidenceVerified` INTEGER NOT NULL, `hasSecondFactor` INTEGER NOT NULL, `isPhoneVerified` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isOnboardingCompleted` INTEGER NOT NULL, `invitationCode` TEXT, `createdAt` INTEGER, `modifiedAt` INTEGER, `tierName` TEXT, `referralCode` TEXT, `state` INTEGER, `country_id` INTEGER, `country_name` TEXT, `country_phonePrefix` TEXT, `country_code` TEXT, PRIMARY KEY(`id`))");
        // Smallest table in the schema: an INTEGER key and a required title.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketDepartment` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ShetabAddress and ShebaAddress have identical column layouts but are separate tables
        // with separate key spaces, so the same id can appear in both; no getter in this class
        // returns a DAO for either of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShetabAddress` (`id` INTEGER NOT NULL, `clientId` INTEGER, `isVerified` INTEGER NOT NULL, `address` TEXT, `error` TEXT, `createdAt` INTEGER, PRIMARY KEY(`id`))");
        // Same six columns as ShetabAddress; only id and isVerified are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShebaAddress` (`id` INTEGER NOT NULL, `clientId` INTEGER, `isVerified` INTEGER NOT NULL, `address` TEXT, `error` TEXT, `createdAt` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id; every gateway, limit, commission and daily amount column is NOT NULL, so a
        // row can only be written when all seventeen values are present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentMethod` (`id` INTEGER NOT NULL, `gateway` TEXT NOT NULL, `cashinable` INTEGER NOT NULL, `cashoutable` INTEGER NOT NULL, `cashinMin` TEXT NOT NULL, `cashoutStaticCommission` TEXT NOT NULL, `cashinMax` TEXT NOT NULL, `cashoutMax` TEXT NOT NULL, `cashinMaxCommission` TEXT NOT NULL, `cashinStaticCommission` TEXT NOT NULL, `cashinCommissionRate` TEXT NOT NULL, `cashoutMaxCommission` TEXT NOT NULL, `cashoutCommissionRate` TEXT NOT NULL, `cashoutMin` TEXT NOT NULL, `fiatSymbol` TEXT NOT NULL, `cashinDailyConsumption` TEXT NOT NULL, `cashinDailyMax` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // `order` is an SQL keyword, so it is backtick-quoted here, and any hand-written query
        // touching that column has to quote it the same way. extra is the only nullable column;
        // the commission figures are TEXT and the capability flags INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CryptocurrencyNetwork` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `chain` TEXT NOT NULL, `cryptocurrencySymbol` TEXT NOT NULL, `withdrawMaxCommission` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `depositCommissionRate` TEXT NOT NULL, `isDepositable` INTEGER NOT NULL, `depositMaxCommission` TEXT NOT NULL, `supportAddressRenewal` INTEGER NOT NULL, `withdrawStaticCommission` TEXT NOT NULL, `supportTaggedTransaction` INTEGER NOT NULL, `depositStaticCommission` TEXT NOT NULL, `extra` TEXT, `order` INTEGER NOT NULL, `supportNetworkFee` INTEGER NOT NULL, `withdrawCommissionRate` TEXT NOT NULL, `isWithdrawable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Banner timestamps are nullable INTEGER columns, while isActive and isVisible are
        // required, so every stored banner has both flags set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`id` INTEGER NOT NULL, `sourceLink` TEXT, `altTag` TEXT, `description` TEXT, `redirectLink` TEXT, `type` TEXT, `modifiedAt` INTEGER, `createdAt` INTEGER, `removedAt` INTEGER, `isActive` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same timestamp and flag pattern as Banner, with text in place of the image and
        // description columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT, `redirectLink` TEXT, `type` TEXT, `modifiedAt` INTEGER, `createdAt` INTEGER, `removedAt` INTEGER, `isActive` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike the other tables, the key column step has no NOT NULL, and onValidateSchema
        // expects exactly that nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserVerificationStatus` (`step` INTEGER, `module` TEXT, PRIMARY KEY(`step`))");
        // Bookkeeping table for the schema identity; it is absent from the invalidation tracker,
        // from dropAllTables and from clearAllTables, so clearing data keeps the stored identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id makes INSERT OR REPLACE overwrite one row on each run rather than add
        // rows. The string must stay equal to the first identity passed to RoomOpenHelper, or the
        // next open of this file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5cd578aed85bf2ad04e01395e919487')");
      }

      // Called by RoomOpenHelper on a destructive migration, before createAllTables rebuilds the
      // schema. Every table that createAllTables creates is dropped, and IF EXISTS lets this run
      // on a file where some tables were never created; room_master_table stays, and
      // createAllTables later replaces its single row.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Market`");
        _db.execSQL("DROP TABLE IF EXISTS `Currency`");
        _db.execSQL("DROP TABLE IF EXISTS `Price`");
        _db.execSQL("DROP TABLE IF EXISTS `BalanceOverview`");
        _db.execSQL("DROP TABLE IF EXISTS `MarketSummary`");
        _db.execSQL("DROP TABLE IF EXISTS `MarketStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketDepartment`");
        _db.execSQL("DROP TABLE IF EXISTS `ShetabAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `ShebaAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentMethod`");
        _db.execSQL("DROP TABLE IF EXISTS `CryptocurrencyNetwork`");
        _db.execSQL("DROP TABLE IF EXISTS `Banner`");
        _db.execSQL("DROP TABLE IF EXISTS `Announcement`");
        _db.execSQL("DROP TABLE IF EXISTS `UserVerificationStatus`");
        // The loop notifies each entry of the destructive migration. A null entry throws NullPointerException after
        // every table has already been dropped. The size is read once, before the first check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks must not be null.
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once the tables exist on a new file, so callbacks receive a database that already
      // holds the full schema.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // As in dropAllTables, each entry is called in list order; a null entry throws here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so the invalidation tracker and the callbacks that follow
        // can reach the open database through this instance.
        mDatabase = _db;
        // Prepares change tracking for the tables named in createInvalidationTracker on this
        // connection before any registered callback runs.
        internalInitInvalidationTracker(_db);
        // Callbacks receive the same database object that was just stored in mDatabase.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; DBUtil removes Room's FTS sync triggers so migration
      // statements run without them. createInvalidationTracker lists no shadow tables for this
      // schema.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrations here; schema checking is done separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 22 for Market. A difference in any single
        // column's type, nullability or key position makes TableInfo.equals return false for the
        // whole table.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMarket = new HashMap<String, androidx.room.util.TableInfo.Column>(22);
        // Key position 1 marks name as the only primary-key column, matching PRIMARY KEY(`name`).
        _columnsMarket.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsMarket.put("stock", new androidx.room.util.TableInfo.Column("stock", "TEXT", true, 0, null, 1));
        _columnsMarket.put("stockPrec", new androidx.room.util.TableInfo.Column("stockPrec", "INTEGER", true, 0, null, 1));
        _columnsMarket.put("money", new androidx.room.util.TableInfo.Column("money", "TEXT", true, 0, null, 1));
        _columnsMarket.put("feePrec", new androidx.room.util.TableInfo.Column("feePrec", "INTEGER", true, 0, null, 1));
        _columnsMarket.put("minAmount", new androidx.room.util.TableInfo.Column("minAmount", "TEXT", true, 0, null, 1));
        _columnsMarket.put("moneyPrec", new androidx.room.util.TableInfo.Column("moneyPrec", "INTEGER", true, 0, null, 1));
        _columnsMarket.put("buyAmountMin", new androidx.room.util.TableInfo.Column("buyAmountMin", "TEXT", true, 0, null, 1));
        _columnsMarket.put("buyAmountMax", new androidx.room.util.TableInfo.Column("buyAmountMax", "TEXT", true, 0, null, 1));
        _columnsMarket.put("sellAmountMin", new androidx.room.util.TableInfo.Column("sellAmountMin", "TEXT", true, 0, null, 1));
        _columnsMarket.put("sellAmountMax", new androidx.room.util.TableInfo.Column("sellAmountMax", "TEXT", true, 0, null, 1));
        // The two commission rates pass false for not-null because their CREATE columns lack NOT
        // NULL; changing one side without the other makes validation fail.
        _columnsMarket.put("takerCommissionRate", new androidx.room.util.TableInfo.Column("takerCommissionRate", "TEXT", false, 0, null, 1));
        _columnsMarket.put("makerCommissionRate", new androidx.room.util.TableInfo.Column("makerCommissionRate", "TEXT", false, 0, null, 1));
        _columnsMarket.put("baseCurrencySymbol", new androidx.room.util.TableInfo.Column("baseCurrencySymbol", "TEXT", true, 0, null, 1));
        _columnsMarket.put("quoteCurrencySymbol", new androidx.room.util.TableInfo.Column("quoteCurrencySymbol", "TEXT", true, 0, null, 1));
        _columnsMarket.put("isFavorite", new androidx.room.util.TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsMarket.put("defaultDepthInterval", new androidx.room.util.TableInfo.Column("defaultDepthInterval", "TEXT", true, 0, null, 1));
        _columnsMarket.put("depthIntervalList", new androidx.room.util.TableInfo.Column("depthIntervalList", "TEXT", true, 0, null, 1));
        _columnsMarket.put("quoteMax", new androidx.room.util.TableInfo.Column("quoteMax", "TEXT", true, 0, null, 1));
        _columnsMarket.put("quoteMin", new androidx.room.util.TableInfo.Column("quoteMin", "TEXT", true, 0, null, 1));
        _columnsMarket.put("priceStep", new androidx.room.util.TableInfo.Column("priceStep", "TEXT", true, 0, null, 1));
        _columnsMarket.put("amountStep", new androidx.room.util.TableInfo.Column("amountStep", "TEXT", true, 0, null, 1));
        // Empty foreign-key and index sets, because the schema declares neither. An index or
        // foreign key present in the file but not listed here also makes equals fail.
        final HashSet _foreignKeysMarket = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMarket = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMarket = new androidx.room.util.TableInfo("Market", _columnsMarket, _foreignKeysMarket, _indicesMarket);
        // TableInfo.read asks SQLite for the table's actual layout, so the comparison checks the
        // real file rather than the CREATE text above.
        final androidx.room.util.TableInfo _existingMarket = androidx.room.util.TableInfo.read(_db, "Market");
        // On mismatch the message carries both printed forms after " Expected:" and " Found:", so
        // the differing column can be read straight from the error.
        if (! _infoMarket.equals(_existingMarket)) {
          return new RoomOpenHelper.ValidationResult(false, "Market(io.nordadex.stadroid.market.data.model.Market).\n"
                  + " Expected:\n" + _infoMarket + "\n"
                  + " Found:\n" + _existingMarket);
        }
        // Capacity 15 matches fifteen columns; name has its not-null flag false, and symbol
        // carries key position 1.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCurrency = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsCurrency.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("symbol", new androidx.room.util.TableInfo.Column("symbol", "TEXT", true, 1, null, 1));
        _columnsCurrency.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCurrency.put("normalizationScale", new androidx.room.util.TableInfo.Column("normalizationScale", "INTEGER", true, 0, null, 1));
        _columnsCurrency.put("smallestUnitScale", new androidx.room.util.TableInfo.Column("smallestUnitScale", "INTEGER", true, 0, null, 1));
        _columnsCurrency.put("swapMin", new androidx.room.util.TableInfo.Column("swapMin", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("swapMax", new androidx.room.util.TableInfo.Column("swapMax", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("swapStep", new androidx.room.util.TableInfo.Column("swapStep", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("giftMin", new androidx.room.util.TableInfo.Column("giftMin", "TEXT", true, 0, null, 1));
        _columnsCurrency.put("giftMax", new androidx.room.util.TableInfo.Column("giftMax", "TEXT", true, 0, null, 1));
        _columnsCurrency.put("depositMin", new androidx.room.util.TableInfo.Column("depositMin", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("depositMax", new androidx.room.util.TableInfo.Column("depositMax", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("withdrawMin", new androidx.room.util.TableInfo.Column("withdrawMin", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("withdrawMax", new androidx.room.util.TableInfo.Column("withdrawMax", "TEXT", false, 0, null, 1));
        _columnsCurrency.put("walletId", new androidx.room.util.TableInfo.Column("walletId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCurrency = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCurrency = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCurrency = new androidx.room.util.TableInfo("Currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
        final androidx.room.util.TableInfo _existingCurrency = androidx.room.util.TableInfo.read(_db, "Currency");
        if (! _infoCurrency.equals(_existingCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "Currency(io.nordadex.stadroid.wallet.data.model.Currency).\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _existingCurrency);
        }
        // Six Price columns: id has key position 0 even though it is NOT NULL, and currencySymbol
        // alone carries position 1, matching the CREATE statement.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPrice = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsPrice.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsPrice.put("currencySymbol", new androidx.room.util.TableInfo.Column("currencySymbol", "TEXT", true, 1, null, 1));
        _columnsPrice.put("criterionCurrencySymbol", new androidx.room.util.TableInfo.Column("criterionCurrencySymbol", "TEXT", false, 0, null, 1));
        _columnsPrice.put("ticker", new androidx.room.util.TableInfo.Column("ticker", "TEXT", true, 0, null, 1));
        _columnsPrice.put("swing", new androidx.room.util.TableInfo.Column("swing", "TEXT", true, 0, null, 1));
        _columnsPrice.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPrice = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPrice = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPrice = new androidx.room.util.TableInfo("Price", _columnsPrice, _foreignKeysPrice, _indicesPrice);
        final androidx.room.util.TableInfo _existingPrice = androidx.room.util.TableInfo.read(_db, "Price");
        if (! _infoPrice.equals(_existingPrice)) {
          return new RoomOpenHelper.ValidationResult(false, "Price(io.nordadex.stadroid.wallet.data.model.Price).\n"
                  + " Expected:\n" + _infoPrice + "\n"
                  + " Found:\n" + _existingPrice);
        }
        // Three BalanceOverview columns, with assetName as the single key column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBalanceOverview = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsBalanceOverview.put("assetName", new androidx.room.util.TableInfo.Column("assetName", "TEXT", true, 1, null, 1));
        _columnsBalanceOverview.put("available", new androidx.room.util.TableInfo.Column("available", "TEXT", true, 0, null, 1));
        _columnsBalanceOverview.put("freeze", new androidx.room.util.TableInfo.Column("freeze", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBalanceOverview = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBalanceOverview = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBalanceOverview = new androidx.room.util.TableInfo("BalanceOverview", _columnsBalanceOverview, _foreignKeysBalanceOverview, _indicesBalanceOverview);
        final androidx.room.util.TableInfo _existingBalanceOverview = androidx.room.util.TableInfo.read(_db, "BalanceOverview");
        if (! _infoBalanceOverview.equals(_existingBalanceOverview)) {
          return new RoomOpenHelper.ValidationResult(false, "BalanceOverview(io.nordadex.stadroid.wallet.data.model.BalanceOverview).\n"
                  + " Expected:\n" + _infoBalanceOverview + "\n"
                  + " Found:\n" + _existingBalanceOverview);
        }
        // Five MarketSummary columns, all required, with name as the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMarketSummary = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsMarketSummary.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsMarketSummary.put("askAmount", new androidx.room.util.TableInfo.Column("askAmount", "TEXT", true, 0, null, 1));
        _columnsMarketSummary.put("bidAmount", new androidx.room.util.TableInfo.Column("bidAmount", "TEXT", true, 0, null, 1));
        _columnsMarketSummary.put("askCount", new androidx.room.util.TableInfo.Column("askCount", "INTEGER", true, 0, null, 1));
        _columnsMarketSummary.put("bidCount", new androidx.room.util.TableInfo.Column("bidCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMarketSummary = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMarketSummary = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMarketSummary = new androidx.room.util.TableInfo("MarketSummary", _columnsMarketSummary, _foreignKeysMarketSummary, _indicesMarketSummary);
        final androidx.room.util.TableInfo _existingMarketSummary = androidx.room.util.TableInfo.read(_db, "MarketSummary");
        if (! _infoMarketSummary.equals(_existingMarketSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketSummary(io.nordadex.stadroid.market.data.model.MarketSummary).\n"
                  + " Expected:\n" + _infoMarketSummary + "\n"
                  + " Found:\n" + _existingMarketSummary);
        }
        // Nine MarketStatus columns. market carries key position 1 and period position 2, the
        // order of PRIMARY KEY(`market`, `period`).
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMarketStatus = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsMarketStatus.put("market", new androidx.room.util.TableInfo.Column("market", "TEXT", true, 1, null, 1));
        _columnsMarketStatus.put("open", new androidx.room.util.TableInfo.Column("open", "TEXT", true, 0, null, 1));
        _columnsMarketStatus.put("high", new androidx.room.util.TableInfo.Column("high", "TEXT", true, 0, null, 1));
        _columnsMarketStatus.put("low", new androidx.room.util.TableInfo.Column("low", "TEXT", true, 0, null, 1));
        _columnsMarketStatus.put("close", new androidx.room.util.TableInfo.Column("close", "TEXT", true, 0, null, 1));
        _columnsMarketStatus.put("volume", new androidx.room.util.TableInfo.Column("volume", "TEXT", true, 0, null, 1));
        _columnsMarketStatus.put("deal", new androidx.room.util.TableInfo.Column("deal", "TEXT", true, 0, null, 1));
        _columnsMarketStatus.put("last", new androidx.room.util.TableInfo.Column("last", "TEXT", true, 0, null, 1));
        _columnsMarketStatus.put("period", new androidx.room.util.TableInfo.Column("period", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysMarketStatus = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMarketStatus = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMarketStatus = new androidx.room.util.TableInfo("MarketStatus", _columnsMarketStatus, _foreignKeysMarketStatus, _indicesMarketStatus);
        final androidx.room.util.TableInfo _existingMarketStatus = androidx.room.util.TableInfo.read(_db, "MarketStatus");
        if (! _infoMarketStatus.equals(_existingMarketStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketStatus(io.nordadex.stadroid.market.data.model.MarketStatus).\n"
                  + " Expected:\n" + _infoMarketStatus + "\n"
                  + " Found:\n" + _existingMarketStatus);
        }
        // Twenty User columns; id is the only key column and the only one besides type and the six
        // flags that is required.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUser = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
        _columnsUser.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUser.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsUser.put("isEmailVerified", new androidx.room.util.TableInfo.Column("isEmailVerified", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isEvidenceVerified", new androidx.room.util.TableInfo.Column("isEvidenceVerified", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hasSecondFactor", new androidx.room.util.TableInfo.Column("hasSecondFactor", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isPhoneVerified", new androidx.room.util.TableInfo.Column("isPhoneVerified", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isActive", new androidx.room.util.TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isOnboardingCompleted", new androidx.room.util.TableInfo.Column("isOnboardingCompleted", "INTEGER", true, 0, null, 1));
        _columnsUser.put("invitationCode", new androidx.room.util.TableInfo.Column("invitationCode", "TEXT", false, 0, null, 1));
        _columnsUser.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columnsUser.put("modifiedAt", new androidx.room.util.TableInfo.Column("modifiedAt", "INTEGER", false, 0, null, 1));
        _columnsUser.put("tierName", new androidx.room.util.TableInfo.Column("tierName", "TEXT", false, 0, null, 1));
        _columnsUser.put("referralCode", new androidx.room.util.TableInfo.Column("referralCode", "TEXT", false, 0, null, 1));
        _columnsUser.put("state", new androidx.room.util.TableInfo.Column("state", "INTEGER", false, 0, null, 1));
        // The country_ columns pass false for not-null, matching their nullable declarations in
        // the CREATE statement.
        _columnsUser.put("country_id", new androidx.room.util.TableInfo.Column("country_id", "INTEGER", false, 0, null, 1));
        _columnsUser.put("country_name", new androidx.room.util.TableInfo.Column("country_name", "TEXT", false, 0, null, 1));
        _columnsUser.put("country_phonePrefix", new androidx.room.util.TableInfo.Column("country_phonePrefix", "TEXT", false, 0, null, 1));
        _columnsUser.put("country_code", new androidx.room.util.TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUser = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUser = new androidx.room.util.TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final androidx.room.util.TableInfo _existingUser = androidx.room.util.TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(io.nordadex.stadroid.profile.data.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Two TicketDepartment columns, both required, with id as the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTicketDepartment = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsTicketDepartment.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTicketDepartment.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTicketDepartment = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTicketDepartment = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTicketDepartment = new androidx.room.util.TableInfo("TicketDepartment", _columnsTicketDepartment, _foreignKeysTicketDepartment, _indicesTicketDepartment);
        final androidx.room.util.TableInfo _existingTicketDepartment = androidx.room.util.TableInfo.read(_db, "TicketDepartment");
        if (! _infoTicketDepartment.equals(_existingTicketDepartment)) {
          return new RoomOpenHelper.ValidationResult(false, "TicketDepartment(io.nordadex.stadroid.more.model.TicketDepartment).\n"
                  + " Expected:\n" + _infoTicketDepartment + "\n"
                  + " Found:\n" + _existingTicketDepartment);
        }
        // Six ShetabAddress columns, with only id and isVerified required.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsShetabAddress = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsShetabAddress.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShetabAddress.put("clientId", new androidx.room.util.TableInfo.Column("clientId", "INTEGER", false, 0, null, 1));
        _columnsShetabAddress.put("isVerified", new androidx.room.util.TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1));
        _columnsShetabAddress.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsShetabAddress.put("error", new androidx.room.util.TableInfo.Column("error", "TEXT", false, 0, null, 1));
        _columnsShetabAddress.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysShetabAddress = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesShetabAddress = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoShetabAddress = new androidx.room.util.TableInfo("ShetabAddress", _columnsShetabAddress, _foreignKeysShetabAddress, _indicesShetabAddress);
        final androidx.room.util.TableInfo _existingShetabAddress = androidx.room.util.TableInfo.read(_db, "ShetabAddress");
        if (! _infoShetabAddress.equals(_existingShetabAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "ShetabAddress(io.nordadex.stadroid.data.model.ShetabAddress).\n"
                  + " Expected:\n" + _infoShetabAddress + "\n"
                  + " Found:\n" + _existingShetabAddress);
        }
        // Same six-column layout as ShetabAddress, checked separately against its own table.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsShebaAddress = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsShebaAddress.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShebaAddress.put("clientId", new androidx.room.util.TableInfo.Column("clientId", "INTEGER", false, 0, null, 1));
        _columnsShebaAddress.put("isVerified", new androidx.room.util.TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1));
        _columnsShebaAddress.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsShebaAddress.put("error", new androidx.room.util.TableInfo.Column("error", "TEXT", false, 0, null, 1));
        _columnsShebaAddress.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysShebaAddress = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesShebaAddress = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoShebaAddress = new androidx.room.util.TableInfo("ShebaAddress", _columnsShebaAddress, _foreignKeysShebaAddress, _indicesShebaAddress);
        final androidx.room.util.TableInfo _existingShebaAddress = androidx.room.util.TableInfo.read(_db, "ShebaAddress");
        if (! _infoShebaAddress.equals(_existingShebaAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "ShebaAddress(io.nordadex.stadroid.data.model.ShebaAddress).\n"
                  + " Expected:\n" + _infoShebaAddress + "\n"
                  + " Found:\n" + _existingShebaAddress);
        }
        // Seventeen PaymentMethod columns, every one required, with id as the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPaymentMethod = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
        _columnsPaymentMethod.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentMethod.put("gateway", new androidx.room.util.TableInfo.Column("gateway", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinable", new androidx.room.util.TableInfo.Column("cashinable", "INTEGER", true, 0, null, 1));
        _columnsPaymentMethod.put("cashoutable", new androidx.room.util.TableInfo.Column("cashoutable", "INTEGER", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinMin", new androidx.room.util.TableInfo.Column("cashinMin", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashoutStaticCommission", new androidx.room.util.TableInfo.Column("cashoutStaticCommission", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinMax", new androidx.room.util.TableInfo.Column("cashinMax", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashoutMax", new androidx.room.util.TableInfo.Column("cashoutMax", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinMaxCommission", new androidx.room.util.TableInfo.Column("cashinMaxCommission", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinStaticCommission", new androidx.room.util.TableInfo.Column("cashinStaticCommission", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinCommissionRate", new androidx.room.util.TableInfo.Column("cashinCommissionRate", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashoutMaxCommission", new androidx.room.util.TableInfo.Column("cashoutMaxCommission", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashoutCommissionRate", new androidx.room.util.TableInfo.Column("cashoutCommissionRate", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashoutMin", new androidx.room.util.TableInfo.Column("cashoutMin", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("fiatSymbol", new androidx.room.util.TableInfo.Column("fiatSymbol", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinDailyConsumption", new androidx.room.util.TableInfo.Column("cashinDailyConsumption", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("cashinDailyMax", new androidx.room.util.TableInfo.Column("cashinDailyMax", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPaymentMethod = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPaymentMethod = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPaymentMethod = new androidx.room.util.TableInfo("PaymentMethod", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final androidx.room.util.TableInfo _existingPaymentMethod = androidx.room.util.TableInfo.read(_db, "PaymentMethod");
        if (! _infoPaymentMethod.equals(_existingPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentMethod(io.nordadex.stadroid.wallet.data.model.PaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethod + "\n"
                  + " Found:\n" + _existingPaymentMethod);
        }
        // Eighteen CryptocurrencyNetwork columns; extra is the only one whose not-null flag is
        // false.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCryptocurrencyNetwork = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
        _columnsCryptocurrencyNetwork.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCryptocurrencyNetwork.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("chain", new androidx.room.util.TableInfo.Column("chain", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("cryptocurrencySymbol", new androidx.room.util.TableInfo.Column("cryptocurrencySymbol", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("withdrawMaxCommission", new androidx.room.util.TableInfo.Column("withdrawMaxCommission", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("isActive", new androidx.room.util.TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("depositCommissionRate", new androidx.room.util.TableInfo.Column("depositCommissionRate", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("isDepositable", new androidx.room.util.TableInfo.Column("isDepositable", "INTEGER", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("depositMaxCommission", new androidx.room.util.TableInfo.Column("depositMaxCommission", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("supportAddressRenewal", new androidx.room.util.TableInfo.Column("supportAddressRenewal", "INTEGER", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("withdrawStaticCommission", new androidx.room.util.TableInfo.Column("withdrawStaticCommission", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("supportTaggedTransaction", new androidx.room.util.TableInfo.Column("supportTaggedTransaction", "INTEGER", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("depositStaticCommission", new androidx.room.util.TableInfo.Column("depositStaticCommission", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("extra", new androidx.room.util.TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        // The map key and column name are the bare word order: SQLite reports column names without
        // quotes, so no backticks belong here.
        _columnsCryptocurrencyNetwork.put("order", new androidx.room.util.TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("supportNetworkFee", new androidx.room.util.TableInfo.Column("supportNetworkFee", "INTEGER", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("withdrawCommissionRate", new androidx.room.util.TableInfo.Column("withdrawCommissionRate", "TEXT", true, 0, null, 1));
        _columnsCryptocurrencyNetwork.put("isWithdrawable", new androidx.room.util.TableInfo.Column("isWithdrawable", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCryptocurrencyNetwork = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCryptocurrencyNetwork = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCryptocurrencyNetwork = new androidx.room.util.TableInfo("CryptocurrencyNetwork", _columnsCryptocurrencyNetwork, _foreignKeysCryptocurrencyNetwork, _indicesCryptocurrencyNetwork);
        final androidx.room.util.TableInfo _existingCryptocurrencyNetwork = androidx.room.util.TableInfo.read(_db, "CryptocurrencyNetwork");
        if (! _infoCryptocurrencyNetwork.equals(_existingCryptocurrencyNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "CryptocurrencyNetwork(io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork).\n"
                  + " Expected:\n" + _infoCryptocurrencyNetwork + "\n"
                  + " Found:\n" + _existingCryptocurrencyNetwork);
        }
        // Eleven Banner columns; only id, isActive and isVisible are required.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBanner = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        _columnsBanner.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBanner.put("sourceLink", new androidx.room.util.TableInfo.Column("sourceLink", "TEXT", false, 0, null, 1));
        _columnsBanner.put("altTag", new androidx.room.util.TableInfo.Column("altTag", "TEXT", false, 0, null, 1));
        _columnsBanner.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsBanner.put("redirectLink", new androidx.room.util.TableInfo.Column("redirectLink", "TEXT", false, 0, null, 1));
        _columnsBanner.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsBanner.put("modifiedAt", new androidx.room.util.TableInfo.Column("modifiedAt", "INTEGER", false, 0, null, 1));
        _columnsBanner.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columnsBanner.put("removedAt", new androidx.room.util.TableInfo.Column("removedAt", "INTEGER", false, 0, null, 1));
        _columnsBanner.put("isActive", new androidx.room.util.TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("isVisible", new androidx.room.util.TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBanner = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBanner = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBanner = new androidx.room.util.TableInfo("Banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final androidx.room.util.TableInfo _existingBanner = androidx.room.util.TableInfo.read(_db, "Banner");
        if (! _infoBanner.equals(_existingBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "Banner(io.nordadex.stadroid.dashboard.data.model.Banner).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // Nine Announcement columns; only id, isActive and isVisible are required.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAnnouncement = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsAnnouncement.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAnnouncement.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsAnnouncement.put("redirectLink", new androidx.room.util.TableInfo.Column("redirectLink", "TEXT", false, 0, null, 1));
        _columnsAnnouncement.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAnnouncement.put("modifiedAt", new androidx.room.util.TableInfo.Column("modifiedAt", "INTEGER", false, 0, null, 1));
        _columnsAnnouncement.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columnsAnnouncement.put("removedAt", new androidx.room.util.TableInfo.Column("removedAt", "INTEGER", false, 0, null, 1));
        _columnsAnnouncement.put("isActive", new androidx.room.util.TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsAnnouncement.put("isVisible", new androidx.room.util.TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAnnouncement = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAnnouncement = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoAnnouncement = new androidx.room.util.TableInfo("Announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
        final androidx.room.util.TableInfo _existingAnnouncement = androidx.room.util.TableInfo.read(_db, "Announcement");
        if (! _infoAnnouncement.equals(_existingAnnouncement)) {
          return new RoomOpenHelper.ValidationResult(false, "Announcement(io.nordadex.stadroid.dashboard.data.model.Announcement).\n"
                  + " Expected:\n" + _infoAnnouncement + "\n"
                  + " Found:\n" + _existingAnnouncement);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserVerificationStatus = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        // step passes false for not-null and 1 for key position: it is the key yet nullable, as
        // declared in createAllTables.
        _columnsUserVerificationStatus.put("step", new androidx.room.util.TableInfo.Column("step", "INTEGER", false, 1, null, 1));
        _columnsUserVerificationStatus.put("module", new androidx.room.util.TableInfo.Column("module", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUserVerificationStatus = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserVerificationStatus = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUserVerificationStatus = new androidx.room.util.TableInfo("UserVerificationStatus", _columnsUserVerificationStatus, _foreignKeysUserVerificationStatus, _indicesUserVerificationStatus);
        final androidx.room.util.TableInfo _existingUserVerificationStatus = androidx.room.util.TableInfo.read(_db, "UserVerificationStatus");
        if (! _infoUserVerificationStatus.equals(_existingUserVerificationStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "UserVerificationStatus(io.nordadex.stadroid.profile.data.model.UserVerificationStatus).\n"
                  + " Expected:\n" + _infoUserVerificationStatus + "\n"
                  + " Found:\n" + _existingUserVerificationStatus);
        }
        // Reached only when all fifteen tables matched; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b5cd578aed85bf2ad04e01395e919487", "32ed639cfae64a3672562762fc268078");
    // Context and name come from the Room configuration. The context check runs after the
    // RoomOpenHelper is built, but building it opens nothing.
    final Context _context = config.context;
    final String _name = config.name;
    // A null context stops here with IllegalArgumentException before the factory is called.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name is passed through as given and may be null; the factory decides what a null name
    // means. The two trailing flags are both false.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory from the configuration supplies the helper; the delegate's create, migrate,
    // validate and open hooks fire when the helper first opens the file.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty: no table has an FTS shadow table and no view depends on any table. The
  // tracker therefore watches only the fifteen names listed, and observers of a table are notified
  // only if its name is spelled as in createAllTables.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Fifteen tracked names, the same set and order as the CREATE, DROP and DELETE lists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Market","Currency","Price","BalanceOverview","MarketSummary","MarketStatus","User","TicketDepartment","ShetabAddress","ShebaAddress","PaymentMethod","CryptocurrencyNetwork","Banner","Announcement","UserVerificationStatus");
  }

  // Deletes every row from all fifteen tables in one transaction, then checkpoints and compacts
  // the file; room_master_table is kept, so the stored identity still matches on the next open.
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException on the main thread unless main-thread queries were allowed when
    // the database was built, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase so the invalidation tracker is synced when it
      // begins and refreshed when it ends, letting observers of the cleared tables see the change.
      super.beginTransaction();
      // No foreign keys are declared, so the DELETE order carries no constraint. If any DELETE
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back every delete
      // made so far.
      _db.execSQL("DELETE FROM `Market`");
      _db.execSQL("DELETE FROM `Currency`");
      _db.execSQL("DELETE FROM `Price`");
      _db.execSQL("DELETE FROM `BalanceOverview`");
      _db.execSQL("DELETE FROM `MarketSummary`");
      _db.execSQL("DELETE FROM `MarketStatus`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `TicketDepartment`");
      _db.execSQL("DELETE FROM `ShetabAddress`");
      _db.execSQL("DELETE FROM `ShebaAddress`");
      _db.execSQL("DELETE FROM `PaymentMethod`");
      _db.execSQL("DELETE FROM `CryptocurrencyNetwork`");
      _db.execSQL("DELETE FROM `Banner`");
      _db.execSQL("DELETE FROM `Announcement`");
      _db.execSQL("DELETE FROM `UserVerificationStatus`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs whether or not the deletes succeeded, so the checkpoint and VACUUM
      // below also run after a failure.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file; the returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one, and in that case the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read returns the cached DAO on most calls, and only
  // early callers take the lock, where the second null check keeps two threads from each building
  // one. The DAO gets this database, and the result is a MarketDaoImpl seen through the
  // MarketRepository interface.
  @Override
  public MarketRepository getMarketDao() {
    if (_marketDao != null) {
      return _marketDao;
    } else {
      synchronized(this) {
        if(_marketDao == null) {
          _marketDao = new MarketDaoImpl(this);
        }
        return _marketDao;
      }
    }
  }

  // Same lazy once-only creation as getMarketDao, building a PriceDaoImpl; since every getter
  // locks on this, a first call here can briefly wait on a first call to any other getter.
  @Override
  public PriceDao getPriceDao() {
    if (_priceDao != null) {
      return _priceDao;
    } else {
      synchronized(this) {
        if(_priceDao == null) {
          _priceDao = new PriceDaoImpl(this);
        }
        return _priceDao;
      }
    }
  }

  // Builds a CurrencyDaoImpl on the first call under the instance lock and returns the cached one
  // on later calls.
  @Override
  public CurrencyDao getCurrencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new CurrencyDaoImpl(this);
        }
        return _currencyDao;
      }
    }
  }

  // Builds a BalanceOverviewDaoImpl once; later calls skip the lock entirely because the volatile
  // field is already set.
  @Override
  public BalanceOverviewDao getBalanceOverviewDao() {
    if (_balanceOverviewDao != null) {
      return _balanceOverviewDao;
    } else {
      synchronized(this) {
        if(_balanceOverviewDao == null) {
          _balanceOverviewDao = new BalanceOverviewDaoImpl(this);
        }
        return _balanceOverviewDao;
      }
    }
  }

  // Builds a PaymentMethodDaoImpl once and caches it in its volatile field.
  @Override
  public PaymentMethodDao getPaymentMethodDao() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new PaymentMethodDaoImpl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  // Builds a TicketDepartmentDao_Impl once; the implementation class comes from the support
  // ticketing package imported above.
  @Override
  public TicketDepartmentDao getTicketDepartmentDao() {
    if (_ticketDepartmentDao != null) {
      return _ticketDepartmentDao;
    } else {
      synchronized(this) {
        if(_ticketDepartmentDao == null) {
          _ticketDepartmentDao = new TicketDepartmentDao_Impl(this);
        }
        return _ticketDepartmentDao;
      }
    }
  }

  // Builds a CryptocurrencyNetworkDaoImpl once and caches it for all later callers.
  @Override
  public CryptocurrencyNetworkDao getCryptocurrencyNetworkDao() {
    if (_cryptocurrencyNetworkDao != null) {
      return _cryptocurrencyNetworkDao;
    } else {
      synchronized(this) {
        if(_cryptocurrencyNetworkDao == null) {
          _cryptocurrencyNetworkDao = new CryptocurrencyNetworkDaoImpl(this);
        }
        return _cryptocurrencyNetworkDao;
      }
    }
  }

  // Builds a MarketSummaryDao_Impl once; both that type and its interface resolve from this
  // class's package.
  @Override
  public MarketSummaryDao getMarketSummaryDao() {
    if (_marketSummaryDao != null) {
      return _marketSummaryDao;
    } else {
      synchronized(this) {
        if(_marketSummaryDao == null) {
          _marketSummaryDao = new MarketSummaryDao_Impl(this);
        }
        return _marketSummaryDao;
      }
    }
  }

  // Builds a MarketStatusDaoImpl once and caches it for all later callers.
  @Override
  public MarketStatusDao getMarketStatusDao() {
    if (_marketStatusDao != null) {
      return _marketStatusDao;
    } else {
      synchronized(this) {
        if(_marketStatusDao == null) {
          _marketStatusDao = new MarketStatusDaoImpl(this);
        }
        return _marketStatusDao;
      }
    }
  }

  // Builds a UserDaoImpl once and caches it for all later callers.
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  // Builds a BannerDaoImpl once and caches it for all later callers.
  @Override
  public BannerDao getBannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDaoImpl(this);
        }
        return _bannerDao;
      }
    }
  }

  // Builds an AnnouncementDaoImpl once and caches it for all later callers.
  @Override
  public AnnouncementDao getAnnouncementDao() {
    if (_announcementDao != null) {
      return _announcementDao;
    } else {
      synchronized(this) {
        if(_announcementDao == null) {
          _announcementDao = new AnnouncementDaoImpl(this);
        }
        return _announcementDao;
      }
    }
  }

  // Builds a UserVerificationStatusDaoImpl once, the last of the thirteen cached DAOs.
  @Override
  public UserVerificationStatusDao getUserVerificationStatusDao() {
    if (_userVerificationStatusDao != null) {
      return _userVerificationStatusDao;
    } else {
      synchronized(this) {
        if(_userVerificationStatusDao == null) {
          _userVerificationStatusDao = new UserVerificationStatusDaoImpl(this);
        }
        return _userVerificationStatusDao;
      }
    }
  }

  // The spec map is not read and the returned list is empty, so no automatic migrations come from
  // this class. Arrays.asList() with no arguments returns a fixed-size list, so callers cannot add
  // to it.
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns a new empty set on each call, meaning no auto-migration spec classes are required.
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Builds a new map on each call that links each of the thirteen DAO interfaces the getters
  // return to an immutable empty list, meaning none of them declares a required type converter.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MarketRepository.class, Collections.emptyList());
    _typeConvertersMap.put(PriceDao.class, Collections.emptyList());
    _typeConvertersMap.put(CurrencyDao.class, Collections.emptyList());
    _typeConvertersMap.put(BalanceOverviewDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentMethodDao.class, Collections.emptyList());
    _typeConvertersMap.put(TicketDepartmentDao.class, Collections.emptyList());
    _typeConvertersMap.put(CryptocurrencyNetworkDao.class, Collections.emptyList());
    _typeConvertersMap.put(MarketSummaryDao.class, Collections.emptyList());
    _typeConvertersMap.put(MarketStatusDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(BannerDao.class, Collections.emptyList());
    _typeConvertersMap.put(AnnouncementDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserVerificationStatusDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
