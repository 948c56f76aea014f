/*
 * Keeps the app's SQLite database and all reads and writes on it. On first open it creates tables
 * for test answers with the money each earned, currency pairs, favorite pairs, deals, per-deal
 * take-profit and stop-loss values, and a balance history, then seeds the pairs from four
 * string-array resources. Callers share one instance from getInstance, bound to the application
 * context. A deal is written in steps: insertOpenDeal returns the new row id, and that id is later
 * passed to the profit, close, take-profit and stop-loss methods. Reads rebuild Deal and
 * PairCurrency objects, running one extra query per deal for each side table. The current balance
 * is taken from the newest balance row.
 */
package app.jalvolio.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.HistoryBalance;
import app.jalvolio.com.model.PairCurrency;

import java.util.ArrayList;

/**
 * Every public method opens its own connection through getWritableDatabase; SQLiteOpenHelper
 * caches the opened database, so repeated calls reuse one connection.
 */
public class DBHelper extends SQLiteOpenHelper {

	// data base
	private static DBHelper sInstance;
	private static final String DATABASE_NAME= "JalvolioDB";
	/**
	 * SQLiteOpenHelper compares this number with the one stored in the file and calls onUpgrade
	 * when it is higher; onUpgrade here has an empty body, so only fresh installs get the tables
	 * as onCreate builds them.
	 */
	private static final int DATABASE_VERSION = 3;
	private final String LOG_TAG = "myLogs";

	// table of results test
	public static final String TABLE_NAME_TEST_RESULTS = "ArticlesTable";
	/**
	 * Rows have no uniqueness constraint; a single answer is identified by the combination of
	 * id_test, question_id and test_category, as isResultExistsByTestIdAndQuestionId checks.
	 */
	public static final String FIELD_TEST_ID = "_id";
	public static final String FIELD_TEST_CATEGORY = "test_category";
	public static final String FIELD_TEST_ID_TEST = "id_test";
	public static final String FIELD_TEST_QUESTION_ID = "question_id";
	public static final String FIELD_TEST_ANSWER_ID = "answer_id";
	public static final String FIELD_TEST_MONEY = "money";

	// table of favorite pair currency
	public static final String TABLE_NAME_LIST_PAIR_FAVORITE_CURRENCY = "ListPairCurrencyFavorite";
	public static final String FIELD_LIST_PAIR_FAVORITE_CURRENCY_ID = "_id";
	/**
	 * Holds the _id of a row in ListPairCurrency; one row per favorite, written by
	 * insertFavoritePairCurrency.
	 */
	public static final String FIELD_LIST_PAIR_FAVORITE_CURRENCY_PAIR_CURRENCY_ID = "id_currency";

    // table of pair currency
    public static final String TABLE_NAME_LIST_PAIR_CURRENCY = "ListPairCurrency";
    public static final String FIELD_LIST_PAIR_CURRENCY_ID = "_id";
    public static final String FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY = "first_currency";
    public static final String FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY = "second_currency";
    /**
     * Groups pairs for getArrayListPairCurrencyByType; it is set only when rows are seeded by
     * insertListCurrency.
     */
    public static final String FIELD_LIST_PAIR_CURRENCY_TYPE = "currency_type";
    public static final String FIELD_LIST_PAIR_CURRENCY_TITLE = "currency_title";

	// table of deals
	public static final String TABLE_NAME_DEALS = "Deals";
	public static final String FIELD_DEALS_ID = "_id";
	/**
	 * Holds the _id of a ListPairCurrency row; the deal readers resolve it to a full PairCurrency
	 * with getPairCurrencyById.
	 */
	public static final String FIELD_DEALS_ID_PAIR_CURRENCY = "id_pair_currency";
	public static final String FIELD_DEALS_DIRECTION = "direction";
	public static final String FIELD_DEALS_OPEN_PRICE = "open_price";
	public static final String FIELD_DEALS_SUM = "sum_deal";
	public static final String FIELD_DEALS_MULTIPLIER = "multiplier";
	public static final String FIELD_DEALS_COMMISSION = "commission";
	/**
	 * Stored as integer 1 for open and 0 for closed; every deal query filters on exactly these two
	 * values, so other values would leave a deal out of all lists and counts.
	 */
	public static final String FIELD_DEALS_IS_DEAL_OPEN = "is_deal_open";
	public static final String FIELD_DEALS_PROFIT = "profit";
    public static final String FIELD_DEALS_CLOSED_PRICE = "closed_price";
    /**
     * Declared datetime, but callers store a long timestamp and the readers fetch it with getLong.
     */
    public static final String FIELD_DEALS_DATE_CLOSE = "date_close";
    public static final String FIELD_DEALS_DATE_OPEN = "date_open";

	// table of Take Profit for deals
	public static final String TABLE_NAME_TAKE_PROFIT_DEALS = "DealsTakeProfit";
	public static final String FIELD_TAKE_PROFIT_DEALS_ID = "_id";
	/**
	 * Holds a Deals._id; insertOrUpdateTakeProfitForDeal keeps one row per deal as long as all
	 * writes go through it.
	 */
	public static final String FIELD_TAKE_PROFIT_DEALS_ID_DEAL = "id_deal";
	public static final String FIELD_TAKE_PROFIT_DEALS_VALUE = "take_profit_value";

	// table of Stop Loss for deals
	public static final String TABLE_NAME_STOP_LOSS_DEALS = "DealsStopLoss";
	public static final String FIELD_STOP_LOSS_DEALS_ID = "_id";
	/**
	 * Holds a Deals._id, managed the same way as the take-profit table through
	 * insertOrUpdateStopLossForDeal.
	 */
	public static final String FIELD_STOP_LOSS_DEALS_ID_DEAL = "id_deal";
	public static final String FIELD_STOP_LOSS_DEALS_VALUE = "stop_loss_value";

	// table of deposit
	public static final String TABLE_NAME_BALANCE = "TableBalance";
	public static final String FIELD_BALANCE_ID = "_id";
	public static final String FIELD_BALANCE_SUM = "sum";
	/**
	 * The running balance after an action; getBalance returns this column of the newest row, while
	 * sum holds the amount of that single action.
	 */
	public static final String FIELD_BALANCE_AVAILABLE = "available_balance";
	public static final String FIELD_BALANCE_ACTION = "action";
	public static final String FIELD_BALANCE_DATE = "date_balance";

	/**
	 * The context handed to the constructor; getInstance passes the application context. It is
	 * used to read the currency string arrays in insertListCurrency and updateListCurrencies.
	 */
	private Context context;

	// constructor
	public DBHelper(Context context) {
		// A null cursor factory makes queries return the default SQLiteCursor.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;
	}

	/**
	 * synchronized so that two threads calling at the same moment can't each create a helper. The
	 * application context is stored rather than the caller's, so the long-lived singleton doesn't
	 * keep an activity alive.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new DBHelper(context.getApplicationContext());
		}
		return sInstance;
	}

	/**
	 * Called by SQLiteOpenHelper only when the database file doesn't exist yet. It creates all
	 * seven tables and then seeds ListPairCurrency with insertListCurrency, passing the same db.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE_NAME_TEST_RESULTS + " ("
				+ FIELD_TEST_ID + " integer primary key autoincrement,"
				+ FIELD_TEST_CATEGORY + " text,"
				+ FIELD_TEST_ID_TEST + " integer,"
				+ FIELD_TEST_QUESTION_ID + " integer,"
				+ FIELD_TEST_ANSWER_ID + " integer,"
				+ FIELD_TEST_MONEY + " integer" 
				+ ");");
        db.execSQL("create table " + TABLE_NAME_LIST_PAIR_CURRENCY + " ("
                + FIELD_LIST_PAIR_CURRENCY_ID + " integer primary key autoincrement,"
                + FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY + " text,"
                + FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY + " text,"
                + FIELD_LIST_PAIR_CURRENCY_TITLE + " text,"
                + FIELD_LIST_PAIR_CURRENCY_TYPE + " text"
                + ");");
		db.execSQL("create table " + TABLE_NAME_LIST_PAIR_FAVORITE_CURRENCY + " ("
				+ FIELD_LIST_PAIR_FAVORITE_CURRENCY_ID + " integer primary key autoincrement,"
				+ FIELD_LIST_PAIR_FAVORITE_CURRENCY_PAIR_CURRENCY_ID + " integer"
				+ ");");
		// sum_deal and multiplier are integer columns and prices are float. is_deal_open defaults
		// to 1, but insertOpenDeal always writes it explicitly.
		db.execSQL("create table " + TABLE_NAME_DEALS + " ("
				+ FIELD_DEALS_ID + " integer primary key autoincrement,"
				+ FIELD_DEALS_ID_PAIR_CURRENCY + " integer,"
				+ FIELD_DEALS_DIRECTION + " text,"
				+ FIELD_DEALS_OPEN_PRICE + " float,"
				+ FIELD_DEALS_SUM + " integer,"
				+ FIELD_DEALS_MULTIPLIER + " integer,"
				+ FIELD_DEALS_COMMISSION + " float,"
				+ FIELD_DEALS_IS_DEAL_OPEN + " integer DEFAULT 1,"
				+ FIELD_DEALS_PROFIT + " float,"
				+ FIELD_DEALS_CLOSED_PRICE + " float,"
				+ FIELD_DEALS_DATE_CLOSE + " datetime,"
				+ FIELD_DEALS_DATE_OPEN + " datetime"
				+ ");");
		db.execSQL("create table " + TABLE_NAME_TAKE_PROFIT_DEALS + " ("
				+ FIELD_TAKE_PROFIT_DEALS_ID + " integer primary key autoincrement,"
				+ FIELD_TAKE_PROFIT_DEALS_ID_DEAL + " integer,"
				+ FIELD_TAKE_PROFIT_DEALS_VALUE + " integer"
				+ ");");
		db.execSQL("create table " + TABLE_NAME_STOP_LOSS_DEALS + " ("
				+ FIELD_STOP_LOSS_DEALS_ID + " integer primary key autoincrement,"
				+ FIELD_STOP_LOSS_DEALS_ID_DEAL + " integer,"
				+ FIELD_STOP_LOSS_DEALS_VALUE + " integer"
				+ ");");
		db.execSQL("create table " + TABLE_NAME_BALANCE + " ("
				+ FIELD_BALANCE_ID + " integer primary key autoincrement,"
				+ FIELD_BALANCE_SUM + " float,"
				+ FIELD_BALANCE_AVAILABLE + " float,"
				+ FIELD_BALANCE_ACTION + " text,"
				+ FIELD_BALANCE_DATE + " datetime"
				+ ");");

        // fill the list of pair currencies from resources
        insertListCurrency(db);
	}

	/**
	 * With an empty body, opening a file created at an older version keeps its existing tables and
	 * rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	/**
	 * Appends one answer row. insertOrThrow raises an SQLException if the insert fails. It does no
	 * duplicate check, which isResultExistsByTestIdAndQuestionId provides separately.
	 */
	public void insertResult (int test_id, String category, int question_id, int answer_id, int money){
		ContentValues cv = new ContentValues();
		cv.put(FIELD_TEST_ID_TEST, test_id);
		cv.put(FIELD_TEST_CATEGORY, category);
		cv.put(FIELD_TEST_QUESTION_ID, question_id);
		cv.put(FIELD_TEST_ANSWER_ID, answer_id);
		cv.put(FIELD_TEST_MONEY, money);		
		this.getWritableDatabase().insertOrThrow(TABLE_NAME_TEST_RESULTS, null, cv);
	}
	
	/**
	 * True when at least one row matches the test id, question id and category. The two ids are
	 * written into the SQL text, while category is bound as a ? argument.
	 */
	public boolean isResultExistsByTestIdAndQuestionId (int test_id, int question_id, String category) {
		String query = "SELECT * FROM " + TABLE_NAME_TEST_RESULTS + 
				" WHERE " + FIELD_TEST_ID_TEST + "=" + test_id + " AND " + FIELD_TEST_QUESTION_ID + "=" + question_id + " AND " + FIELD_TEST_CATEGORY + "=?;";  
		Cursor c = this.getWritableDatabase().rawQuery(query, new String[] {String.valueOf(category)});
    	if (c.getCount() > 0) {
            c.moveToFirst();
    		c.close();
    		return true;
    	}
    	else {
    		c.close();
    		return false;
    	}
	}
	
	/**
	 * Sums money over the rows for one test in one category. An aggregate without GROUP BY always
	 * yields exactly one row, so moveToFirst succeeds and the value comes from getInt(0). For
	 * example, rows with money 10 and 25 for test 3 in the category give 35.
	 */
	public int getEarningForSpecificTest (int test_id, String category) {
		Cursor c = this.getWritableDatabase().rawQuery("select sum(" + FIELD_TEST_MONEY + ") from " + TABLE_NAME_TEST_RESULTS +
				" where " + FIELD_TEST_ID_TEST + "=" + test_id + " AND " + FIELD_TEST_CATEGORY + "=?;", new String[] {String.valueOf(category)});
		int result = -1;
		if (c.moveToFirst()) {
			result = c.getInt(0);	
		}	
		c.close();
        return result;		
	}
	
	/**
	 * Same one-row SUM as getEarningForSpecificTest, but over every test in the category.
	 */
	public int getEarningForSpecificType (String category) {
		Cursor c = this.getWritableDatabase().rawQuery("select sum(" + FIELD_TEST_MONEY + ") from " + TABLE_NAME_TEST_RESULTS +
				" where " + FIELD_TEST_CATEGORY + "=?;", new String[] {String.valueOf(category)});
		int result = -1;
		if (c.moveToFirst()) {
			result = c.getInt(0);	
		}	
		c.close();
        return result;
	}
	
	/**
	 * Sums money over every stored answer, regardless of test or category.
	 */
	public int getEarning () {
		Cursor c = this.getWritableDatabase().rawQuery("select sum(" + FIELD_TEST_MONEY + ") from " + TABLE_NAME_TEST_RESULTS + ";", null);
		int result = -1;
		if (c.moveToFirst()) {
			result = c.getInt(0);	
		}	
		c.close();
        return result;
	}

    /**
     * Sorting by _id descending puts the newest row first. With rows id 1 (available 1000) and id
     * 2 (available 950), it returns 950. An empty table returns 0.
     */
    public double getBalance() {
        double result = 0;
        String query = "SELECT * FROM " + TABLE_NAME_BALANCE + " ORDER BY " + FIELD_BALANCE_ID + " DESC";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getDouble(cursor.getColumnIndex(FIELD_BALANCE_AVAILABLE));
        }
        cursor.close();
        return result;
    }

    /**
     * Counts only deals whose flag is 0, meaning those already passed to insertClosedDeal; open
     * deals are not included.
     */
    public int getCountAllDeals() {
        int result;
        String query = "SELECT * FROM " + TABLE_NAME_DEALS + " WHERE " + FIELD_DEALS_IS_DEAL_OPEN + "=0";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        result = cursor.getCount();
        cursor.close();
        return result;
    }

    /**
     * Closed deals with strictly positive profit. For closed profits of 5, 0 and -3, the result is
     * 1, since a zero profit is not counted.
     */
    public int getCountAllProfitDeals() {
        int result;
        String query = "SELECT * FROM " + TABLE_NAME_DEALS + " WHERE " + FIELD_DEALS_IS_DEAL_OPEN + "=0" +
                " AND " + FIELD_DEALS_PROFIT + " > 0";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        result = cursor.getCount();
        cursor.close();
        return result;
    }

    /**
     * Adds up sum_deal across open deals only. With no open deals, SUM gives one NULL row, so
     * moveToFirst still succeeds and the final 0.0 return is reached only if no row comes back.
     */
    public double getSumOfCurrentInvestedSum() {
        double result;
        String query = "SELECT SUM(" + FIELD_DEALS_SUM + ") FROM " + TABLE_NAME_DEALS + " WHERE " + FIELD_DEALS_IS_DEAL_OPEN + "=1";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            result = cursor.getDouble(0);
            cursor.close();
            return result;
        }
        cursor.close();
        return 0.0;
    }

    /**
     * Adds up the profit column of open deals. That column starts at 0 in insertOpenDeal and
     * changes only through updateProfitOfDDealAndClosedPrice.
     */
    public double getSumOfCurrentProfit() {
        double result;
        String query = "SELECT SUM(" + FIELD_DEALS_PROFIT + ") FROM " + TABLE_NAME_DEALS + " WHERE " + FIELD_DEALS_IS_DEAL_OPEN + "=1";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            result = cursor.getDouble(0);
            cursor.close();
            return result;
        }
        cursor.close();
        return 0.0;
    }

    /**
     * Returns every balance row newest first. This is the same order getBalance uses, so the first
     * item's available balance equals getBalance(). An empty table gives an empty list.
     */
    public ArrayList<HistoryBalance> getHistoryBalance () {
        ArrayList<HistoryBalance> list = new ArrayList<HistoryBalance>();
        String query = "SELECT * FROM " + TABLE_NAME_BALANCE + " ORDER BY " + FIELD_BALANCE_ID + " DESC";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FIELD_BALANCE_ID));
                double sum = cursor.getDouble(cursor.getColumnIndex(FIELD_BALANCE_SUM));
                double balanceAvailable = cursor.getDouble(cursor.getColumnIndex(FIELD_BALANCE_AVAILABLE));
                String action = cursor.getString(cursor.getColumnIndex(FIELD_BALANCE_ACTION));
                // date_balance holds the long passed to setBalance, so it is read back with
                // getLong.
                long timestamp = cursor.getLong(cursor.getColumnIndex(FIELD_BALANCE_DATE));

                HistoryBalance item = new HistoryBalance(id, sum, balanceAvailable, action, timestamp);
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Always appends a new row and never edits old ones, so the history keeps growing. The
     * mBalanceAvailable given here becomes what getBalance returns until the next call.
     */
    public void setBalance(double mSum, double mBalanceAvailable, String mAction, long mTimestamp) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_BALANCE_SUM, mSum);
        cv.put(FIELD_BALANCE_AVAILABLE, mBalanceAvailable);
        cv.put(FIELD_BALANCE_ACTION, mAction);
        cv.put(FIELD_BALANCE_DATE, mTimestamp);
        this.getWritableDatabase().insertOrThrow(TABLE_NAME_BALANCE, null, cv);
    }

	/**
	 * Open deals for one pair, newest first. For each deal it looks up the pair and then runs
	 * separate queries for the take-profit and stop-loss rows, so n deals cost 1 + 3n queries.
	 * Close price and close date are not read here.
	 */
	public ArrayList<Deal> getArrayListOpenDealsForSpecificPairCurrency(int mIdPairCurrency) {
		ArrayList<Deal> list = new ArrayList<Deal>();
        String query = "SELECT * FROM " + TABLE_NAME_DEALS +
				" WHERE " + FIELD_DEALS_IS_DEAL_OPEN + "=1" + " AND " + FIELD_DEALS_ID_PAIR_CURRENCY + "=" + mIdPairCurrency +
                " ORDER BY " + FIELD_DEALS_ID + " DESC";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_ID));
                int idPairCurrency = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_ID_PAIR_CURRENCY));
                String direction = cursor.getString(cursor.getColumnIndex(FIELD_DEALS_DIRECTION));
                double openPrice = cursor.getDouble(cursor.getColumnIndex(FIELD_DEALS_OPEN_PRICE));
                int sum = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_SUM));
                int multiplier = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_MULTIPLIER));
                double commission = cursor.getDouble(cursor.getColumnIndex(FIELD_DEALS_COMMISSION));
                int isDealOpen = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_IS_DEAL_OPEN));
                double profit = cursor.getDouble(cursor.getColumnIndex(FIELD_DEALS_PROFIT));
                long dateOpen = cursor.getLong(cursor.getColumnIndex(FIELD_DEALS_DATE_OPEN));

                // The WHERE clause keeps only rows with flag 1, so every deal built here is marked
                // open.
                boolean dealOpen = (isDealOpen != 0);
                PairCurrency pairCurrency = getPairCurrencyById (idPairCurrency);

                Deal item = new Deal();
                item.setId(id);
                item.setPairCurrency(pairCurrency);
                item.setDirection(direction);
                item.setOpenPrice(openPrice);
                item.setSum(sum);
                item.setMultiplier(multiplier);
                item.setCommission(commission);
                item.setDealOpen(dealOpen);
                item.setProfit(profit);
                item.setTimestampOpenDeal(dateOpen);

                // check on presiding take profit for this deal
                query = "SELECT * FROM " + TABLE_NAME_TAKE_PROFIT_DEALS + " WHERE " + FIELD_TAKE_PROFIT_DEALS_ID_DEAL + "=" + id;
                Cursor c = this.getWritableDatabase().rawQuery(query, null);
                // getCount is checked before moveToFirst, so an empty result leaves the flag false
                // instead of reading from a cursor with no row.
                if (c.getCount() > 0 ){
                    c.moveToFirst();
                    int takeProfitValue = c.getInt(c.getColumnIndex(FIELD_TAKE_PROFIT_DEALS_VALUE));
                    item.setTakeProfitSet(true);
                    item.setTakeProfit(takeProfitValue);
                }
                else {
                    // Setting false explicitly means the Deal reports no take profit whenever no
                    // row exists, including after removeTakeProfitForDeal.
                    item.setTakeProfitSet(false);
                }
                c.close();

                // check on presiding stop loss for this deal
                query = "SELECT * FROM " + TABLE_NAME_STOP_LOSS_DEALS + " WHERE " + FIELD_STOP_LOSS_DEALS_ID_DEAL + "=" + id;
                c = this.getWritableDatabase().rawQuery(query, null);
                if (c.getCount() > 0 ){
                    c.moveToFirst();
                    int stopLossValue = c.getInt(c.getColumnIndex(FIELD_STOP_LOSS_DEALS_VALUE));
                    item.setStopLossSet(true);
                    item.setStopLoss(stopLossValue);
                }
                else {
                    item.setStopLossSet(false);
                }
                c.close();

                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
		return list;
	}

    /**
     * Lists either all open or all closed deals, newest first, with the same per-deal pair,
     * take-profit and stop-loss lookups as the per-pair reader. It also reads close price and
     * close date, which stay NULL in the table until updateProfitOfDDealAndClosedPrice and
     * insertClosedDeal set them.
     */
    public ArrayList<Deal> getArrayListDeals(boolean mIsOpen) {
        ArrayList<Deal> list = new ArrayList<Deal>();
        String query = "SELECT * FROM " + TABLE_NAME_DEALS +
                " WHERE " + FIELD_DEALS_IS_DEAL_OPEN + "=" + (mIsOpen ? 1 : 0) +
                " ORDER BY " + FIELD_DEALS_ID + " DESC";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_ID));
                int idPairCurrency = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_ID_PAIR_CURRENCY));
                String direction = cursor.getString(cursor.getColumnIndex(FIELD_DEALS_DIRECTION));
                double openPrice = cursor.getDouble(cursor.getColumnIndex(FIELD_DEALS_OPEN_PRICE));
                int sum = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_SUM));
                int multiplier = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_MULTIPLIER));
                double commission = cursor.getDouble(cursor.getColumnIndex(FIELD_DEALS_COMMISSION));
                int isDealOpen = cursor.getInt(cursor.getColumnIndex(FIELD_DEALS_IS_DEAL_OPEN));
                double profit = cursor.getDouble(cursor.getColumnIndex(FIELD_DEALS_PROFIT));
                long dateOpen = cursor.getLong(cursor.getColumnIndex(FIELD_DEALS_DATE_OPEN));
                long dateClose = cursor.getLong(cursor.getColumnIndex(FIELD_DEALS_DATE_CLOSE));
                double closedPrice = cursor.getDouble(cursor.getColumnIndex(FIELD_DEALS_CLOSED_PRICE));
                boolean dealOpen = (isDealOpen != 0);
                PairCurrency pairCurrency = getPairCurrencyById (idPairCurrency);

                Deal item = new Deal();
                item.setId(id);
                item.setPairCurrency(pairCurrency);
                item.setDirection(direction);
                item.setOpenPrice(openPrice);
                item.setSum(sum);
                item.setMultiplier(multiplier);
                item.setCommission(commission);
                item.setDealOpen(dealOpen);
                item.setProfit(profit);
                item.setClosePrice(closedPrice);
                item.setTimestampOpenDeal(dateOpen);
                item.setTimestampCloseDeal(dateClose);

                // check on presiding take profit for this deal
                query = "SELECT * FROM " + TABLE_NAME_TAKE_PROFIT_DEALS + " WHERE " + FIELD_TAKE_PROFIT_DEALS_ID_DEAL + "=" + id;
                Cursor c = this.getWritableDatabase().rawQuery(query, null);
                if (c.getCount() > 0 ){
                    c.moveToFirst();
                    int takeProfitValue = c.getInt(c.getColumnIndex(FIELD_TAKE_PROFIT_DEALS_VALUE));
                    item.setTakeProfitSet(true);
                    item.setTakeProfit(takeProfitValue);
                }
                else {
                    item.setTakeProfitSet(false);
                }
                c.close();

                // check on presiding stop loss for this deal
                query = "SELECT * FROM " + TABLE_NAME_STOP_LOSS_DEALS + " WHERE " + FIELD_STOP_LOSS_DEALS_ID_DEAL + "=" + id;
                c = this.getWritableDatabase().rawQuery(query, null);
                if (c.getCount() > 0 ){
                    c.moveToFirst();
                    int stopLossValue = c.getInt(c.getColumnIndex(FIELD_STOP_LOSS_DEALS_VALUE));
                    item.setStopLossSet(true);
                    item.setStopLoss(stopLossValue);
                }
                else {
                    item.setStopLossSet(false);
                }
                c.close();

                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Runs inside onCreate, so it must use the db passed in. Calling getWritableDatabase while the
     * helper is still creating the database throws an IllegalStateException.
     */
    private void insertListCurrency(SQLiteDatabase db) {
        db.beginTransaction();

        // The four arrays are read in parallel: index i of each forms one row. The loop bound
        // comes from the first array, so any shorter array throws ArrayIndexOutOfBoundsException.
        String[] firstCurrency = context.getResources().getStringArray(R.array.array_pair_first_currency);
        String[] secondCurrency = context.getResources().getStringArray(R.array.array_pair_second_currency);
        String[] currencyTitle = context.getResources().getStringArray(R.array.array_pair_currency_title);
        String[] currencyType = context.getResources().getStringArray(R.array.array_pair_currency_type);

        // Rows are inserted in array order into an empty table, so the first element gets _id 1,
        // the second _id 2, and so on. getArrayListPairCurrency returns them in that same position
        // order.
        for(int i = 0; i < firstCurrency.length; i++) {
            String mFirstCurrency = firstCurrency[i];
            String mSecondCurrency = secondCurrency[i];
            String mTitle = currencyTitle[i];
            String mType = currencyType[i];

            ContentValues cv = new ContentValues();
            cv.put(FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY, mFirstCurrency);
            cv.put(FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY, mSecondCurrency);
            cv.put(FIELD_LIST_PAIR_CURRENCY_TITLE, mTitle);
            cv.put(FIELD_LIST_PAIR_CURRENCY_TYPE, mType);

            db.insertOrThrow(TABLE_NAME_LIST_PAIR_CURRENCY, null, cv);
        }

        // Marking success before endTransaction makes all the inserts commit together; without
        // this call, endTransaction would roll back every seeded row.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Rewrites existing pair rows from the current resource arrays, matching each row on first and
     * second currency. Entries not yet in the table match no row, so nothing is added for them.
     * currency_type is not among the values written, so each row keeps its stored type.
     */
    public void updateListCurrencies() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        String[] firstCurrency = context.getResources().getStringArray(R.array.array_pair_first_currency);
        String[] secondCurrency = context.getResources().getStringArray(R.array.array_pair_second_currency);
        String[] currencyTitle = context.getResources().getStringArray(R.array.array_pair_currency_title);
        String[] currencyType = context.getResources().getStringArray(R.array.array_pair_currency_type);

        for(int i = 0; i < firstCurrency.length; i++) {
            String mFirstCurrency = firstCurrency[i];
            String mSecondCurrency = secondCurrency[i];
            String mTitle = currencyTitle[i];
            String mType = currencyType[i];

            ContentValues cv = new ContentValues();
            cv.put(FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY, mFirstCurrency);
            cv.put(FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY, mSecondCurrency);
            cv.put(FIELD_LIST_PAIR_CURRENCY_TITLE, mTitle);

            // getWritableDatabase returns the same cached database as db, so each update runs
            // inside the transaction opened above and all of them commit at
            // setTransactionSuccessful.
            this.getWritableDatabase().update(TABLE_NAME_LIST_PAIR_CURRENCY, cv,
                    FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY + "=?" + " AND "+ FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY + "=?",
                    new String[] {mFirstCurrency, mSecondCurrency});
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Stores a new deal with profit 0 and returns its row id, or throws an SQLException from
     * insertOrThrow if the insert fails. That id is what the close, profit, take-profit and
     * stop-loss methods expect. mIsOpen should be 1 for the deal to appear in the open lists.
     */
    public long insertOpenDeal(int mIdPairCurrency, String mDirection, double mOpenPrice, int mSum, int mMultiplier, double mCommission, int mIsOpen, long mDateOpen) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_DEALS_ID_PAIR_CURRENCY, mIdPairCurrency);
        cv.put(FIELD_DEALS_DIRECTION, mDirection);
        cv.put(FIELD_DEALS_OPEN_PRICE, mOpenPrice);
        cv.put(FIELD_DEALS_SUM, mSum);
        cv.put(FIELD_DEALS_MULTIPLIER, mMultiplier);
        cv.put(FIELD_DEALS_COMMISSION, mCommission);
        cv.put(FIELD_DEALS_IS_DEAL_OPEN, mIsOpen);
        cv.put(FIELD_DEALS_PROFIT, 0);
        cv.put(FIELD_DEALS_DATE_OPEN, mDateOpen);
        return this.getWritableDatabase().insertOrThrow(TABLE_NAME_DEALS, null, cv);
    }

    /**
     * Despite its name it inserts nothing: it updates the existing deal row, setting the flag to 0
     * and storing the close time. Profit and close price are left for
     * updateProfitOfDDealAndClosedPrice.
     */
    public void insertClosedDeal(long mIdDeal, long mDateClose) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_DEALS_IS_DEAL_OPEN, 0);
        cv.put(FIELD_DEALS_DATE_CLOSE, mDateClose);
        this.getWritableDatabase().update(TABLE_NAME_DEALS, cv, FIELD_DEALS_ID + "=?", new String[] {String.valueOf(mIdDeal)});
    }

    /**
     * Overwrites profit and close price on one deal without touching its open flag. Because of
     * this, getSumOfCurrentProfit reflects the latest value for every deal that is still open.
     */
    public void updateProfitOfDDealAndClosedPrice(long mIdDeal, double mProfit, double mClosedPrice) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_DEALS_PROFIT, mProfit);
        cv.put(FIELD_DEALS_CLOSED_PRICE, mClosedPrice);
        this.getWritableDatabase().update(TABLE_NAME_DEALS, cv, FIELD_DEALS_ID + "=?", new String[] {String.valueOf(mIdDeal)});
    }

    /**
     * Upsert keyed by deal id: a first query decides between an update of the existing row and a
     * plain insert. The result is one row per deal, provided nothing else writes to the table.
     */
    public void insertOrUpdateTakeProfitForDeal(long mIdDeal, double mValue) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_TAKE_PROFIT_DEALS_ID_DEAL, mIdDeal);
        cv.put(FIELD_TAKE_PROFIT_DEALS_VALUE, mValue);

        // check on presiding take profit for this deal
        String query = "SELECT * FROM " + TABLE_NAME_TAKE_PROFIT_DEALS + " WHERE " + FIELD_TAKE_PROFIT_DEALS_ID_DEAL + "=" + mIdDeal;
        Cursor c = this.getWritableDatabase().rawQuery(query, null);
        if (c.getCount() > 0 ){
            this.getWritableDatabase().update(TABLE_NAME_TAKE_PROFIT_DEALS, cv, FIELD_TAKE_PROFIT_DEALS_ID_DEAL + "=?", new String[] {String.valueOf(mIdDeal)});
        }
        else {
            this.getWritableDatabase().insert(TABLE_NAME_TAKE_PROFIT_DEALS, null, cv);
        }
        c.close();
    }

    /**
     * Deletes every take-profit row for the deal, so the next deal read reports the take profit as
     * not set.
     */
    public void removeTakeProfitForDeal(int mIdDeal) {
        this.getWritableDatabase().delete(TABLE_NAME_TAKE_PROFIT_DEALS, FIELD_TAKE_PROFIT_DEALS_ID_DEAL + "=?", new String[] {String.valueOf(mIdDeal)});
    }

    /**
     * Same check-then-update-or-insert as the take-profit upsert, applied to the stop-loss table.
     */
    public void insertOrUpdateStopLossForDeal(long mIdDeal, double mValue) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_STOP_LOSS_DEALS_ID_DEAL, mIdDeal);
        cv.put(FIELD_STOP_LOSS_DEALS_VALUE, mValue);

        // check on presiding stop loss for this deal
        String query = "SELECT * FROM " + TABLE_NAME_STOP_LOSS_DEALS + " WHERE " + FIELD_STOP_LOSS_DEALS_ID_DEAL + "=" + mIdDeal;
        Cursor c = this.getWritableDatabase().rawQuery(query, null);
        if (c.getCount() > 0 ){
            this.getWritableDatabase().update(TABLE_NAME_STOP_LOSS_DEALS, cv, FIELD_STOP_LOSS_DEALS_ID_DEAL + "=?", new String[] {String.valueOf(mIdDeal)});
        }
        else {
            this.getWritableDatabase().insert(TABLE_NAME_STOP_LOSS_DEALS, null, cv);
        }
        c.close();
    }

    /**
     * Deletes every stop-loss row for the deal, so the next deal read reports the stop loss as not
     * set.
     */
    public void removeStopLossForDeal(int mIdDeal) {
        this.getWritableDatabase().delete(TABLE_NAME_STOP_LOSS_DEALS, FIELD_STOP_LOSS_DEALS_ID_DEAL + "=?", new String[] {String.valueOf(mIdDeal)});
    }

    /**
     * Returns every pair in cursor order, with no ORDER BY. Selection is by position: a counter
     * starting at 0 is compared with mSelectedPairCurrencyIndex. For example, index 2 marks the
     * third row, while a negative or too-large index marks none.
     */
    public ArrayList<PairCurrency> getArrayListPairCurrency(int mSelectedPairCurrencyIndex) {
        ArrayList<PairCurrency> list = new ArrayList<PairCurrency>();
        String query = "SELECT * FROM " + TABLE_NAME_LIST_PAIR_CURRENCY;
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            int i = 0;
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_ID));
                String firstCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY));
                String secondCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY));
                String type = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TITLE));

                PairCurrency item = new PairCurrency();
                item.setId(id);
                item.setFirstCurrency(firstCurrency);
                item.setSecondCurrency(secondCurrency);
                item.setType(type);
                item.setTitle(title);
                if (i == mSelectedPairCurrencyIndex)
                    item.setSelected(true);
                else
                    item.setSelected(false);
                i++;
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns only the pairs of one type and marks the one whose _id equals the selected pair's
     * id. pairCurrencySelected must be non-null whenever at least one row matches, because getId
     * is called on it for each row.
     */
    public ArrayList<PairCurrency> getArrayListPairCurrencyByType(PairCurrency pairCurrencySelected, String mType) {
        ArrayList<PairCurrency> list = new ArrayList<PairCurrency>();
        String query = "SELECT * FROM " + TABLE_NAME_LIST_PAIR_CURRENCY +
                " WHERE "+ FIELD_LIST_PAIR_CURRENCY_TYPE + "=?";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, new String[] {String.valueOf(mType)});
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_ID));
                String firstCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY));
                String secondCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY));
                String type = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TITLE));

                PairCurrency item = new PairCurrency();
                item.setId(id);
                item.setFirstCurrency(firstCurrency);
                item.setSecondCurrency(secondCurrency);
                item.setType(type);
                item.setTitle(title);
                if (id == pairCurrencySelected.getId())
                    item.setSelected(true);
                else
                    item.setSelected(false);
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Looks a pair up by _id. When no row matches, it still returns a new PairCurrency on which no
     * setter has been called, so callers such as the deal readers always get an object back.
     */
    public PairCurrency getPairCurrencyById(int mIdPairCurrency) {
        PairCurrency item = new PairCurrency();
        String query = "SELECT * FROM " + TABLE_NAME_LIST_PAIR_CURRENCY + " WHERE " + FIELD_LIST_PAIR_CURRENCY_ID + "=" + mIdPairCurrency;
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);
        if (cursor.getCount() > 0 ){
            cursor.moveToFirst();
            int id = cursor.getInt(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_ID));
            String firstCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY));
            String secondCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY));
            String type = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TYPE));
            String title = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TITLE));

            item.setId(id);
            item.setFirstCurrency(firstCurrency);
            item.setSecondCurrency(secondCurrency);
            item.setType(type);
            item.setTitle(title);
        }
        cursor.close();
        return item;
    }

    /**
     * Looks a pair up by its two currency codes, both bound as arguments. Only the first matching
     * row is used, and with no match it returns an unfilled PairCurrency, as getPairCurrencyById
     * does.
     */
    public PairCurrency getPairCurrencyByFirstAndSecondCurrency(String mFirstCurrency, String mSecondCurrency) {
        PairCurrency item = new PairCurrency();
        String query = "SELECT * FROM " + TABLE_NAME_LIST_PAIR_CURRENCY +
                " WHERE " + FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY + "=?" +
                " AND " + FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY + "=?";
        Cursor cursor = this.getWritableDatabase().rawQuery(query,
                new String[] {String.valueOf(mFirstCurrency), String.valueOf(mSecondCurrency)});
        if (cursor.getCount() > 0 ){
            cursor.moveToFirst();
            int id = cursor.getInt(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_ID));
            String firstCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_FIRST_CURRENCY));
            String secondCurrency = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_SECOND_CURRENCY));
            String type = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TYPE));
            String title = cursor.getString(cursor.getColumnIndex(FIELD_LIST_PAIR_CURRENCY_TITLE));

            item.setId(id);
            item.setFirstCurrency(firstCurrency);
            item.setSecondCurrency(secondCurrency);
            item.setType(type);
            item.setTitle(title);
        }
        cursor.close();
        return item;
    }

	/**
	 * Adds a favorite row without checking for an existing one, so calling it twice with the same
	 * id stores two rows.
	 */
	public void insertFavoritePairCurrency(int mId) {
		ContentValues cv = new ContentValues();
		cv.put(FIELD_LIST_PAIR_FAVORITE_CURRENCY_PAIR_CURRENCY_ID, mId);
		this.getWritableDatabase().insert(TABLE_NAME_LIST_PAIR_FAVORITE_CURRENCY, null, cv);
	}

	/**
	 * Deletes every favorite row with this pair id, which also removes any duplicates left by
	 * insertFavoritePairCurrency.
	 */
	public void removeFavoritePairCurrency(int mId) {
		this.getWritableDatabase()
				.delete(TABLE_NAME_LIST_PAIR_FAVORITE_CURRENCY, FIELD_LIST_PAIR_FAVORITE_CURRENCY_PAIR_CURRENCY_ID + "=?", new String[]{String.valueOf(mId)});
	}

}
