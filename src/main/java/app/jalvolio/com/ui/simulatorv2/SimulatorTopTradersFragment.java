/*
 * Shows a leaderboard of simulator traders read from the Firebase Realtime Database node
 * "users_top", and handles Facebook sign-in through Firebase Auth. onCreateView wires the views,
 * registers the Facebook login callback and loads the list once. A successful login flows from the
 * Facebook callback through handleFacebookAccessToken into setUserData and a fresh
 * displayTopPlayers call. Logout removes the user's entry, reloads the list and signs out. The
 * auth state listener, attached between onStart and onStop, and setUserData both toggle the login
 * and logout buttons, and setUserData pays a one-time 500 bonus on the first non-anonymous
 * sign-in, guarded by a preference flag.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.ListUsersRatingAdapter;
import app.jalvolio.com.databinding.FragmentSimulatorV2TopTradersBinding;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.model.UserRating;
import app.jalvolio.com.ui.dialog.SimulatorBonusDialog;
import app.jalvolio.com.util.BonusUtil;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.PlayGifView;
import app.jalvolio.com.util.Util;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SimulatorTopTradersFragment extends Fragment {
    private final String LOG_TAG = "myLogs";
    private View view;

    private LinearLayout linLoader;
    private TextView text_title;
    private RecyclerView recyclerView;
    private ListUsersRatingAdapter mAdapter;
    /**
     * Backing list shared with the adapter; displayTopPlayers clears and refills this same
     * instance and then notifies the adapter, so it must not be reassigned.
     */
    ArrayList<UserRating> arrayListUsers = new ArrayList<>();

    private PreferencesHelper mPref;
    private DBHelper dbHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    private Button btnAuthFb, btnLogout;
    private CallbackManager callbackManager;
    private Query postsQuery;
    private ValueEventListener valueEventListener;

    /**
     * Leaderboard size and look-back window in days, read from preferences in onCreateView; the
     * login and logout paths reuse them to reload. Both stay 0 until then.
     */
    private int mTopPlayersCount = 0, mTopPlayersDays = 0;

    public SimulatorTopTradersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FragmentSimulatorV2TopTradersBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_v2_top_traders, container, false);
        view = binding.getRoot();
        binding.setTranslate(new Translate(getActivity()));

        mPref = new PreferencesHelper(getActivity());
        dbHelper = DBHelper.getInstance(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Sets the chosen app language as the JVM default locale and the resource configuration
        // before more strings are loaded; this also changes the default locale used elsewhere,
        // such as by getDate.
        String lang = LanguageUtil.getLanguage(getActivity());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // login with Facebook
        callbackManager = CallbackManager.Factory.create();
        // Login results reach this callback only because onActivityResult forwards them to
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Starts the Firebase sign-in with the Facebook token; the Graph request
                        // below runs alongside it and asks for the listed profile fields.
                        handleFacebookAccessToken(loginResult.getAccessToken());

                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id, location, name, email, gender, birthday");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });

        btnAuthFb = view.findViewById(R.id.btnAuthFb);
        btnLogout = view.findViewById(R.id.btnLogout);
        text_title = view.findViewById(R.id.text_title);

        String bonus = mPref.get_top_trader_bonus_title();
        // The placeholder is filled with 500, the same amount setUserData grants on the first
        // sign-in.
        bonus = bonus.replace("%d", String.valueOf(500));
        text_title.setText(bonus);

        mAuth = FirebaseAuth.getInstance();

        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                showOrHideTextTitleBonus();
                // An anonymous user counts as signed out, as in setUserData.
                if (firebaseUser != null && !firebaseUser.isAnonymous()) {
                    btnAuthFb.setVisibility(View.GONE);
                    btnLogout.setVisibility(View.VISIBLE);
                    text_title.setVisibility(View.GONE);
                } else {
                    btnAuthFb.setVisibility(View.VISIBLE);
                    btnLogout.setVisibility(View.GONE);
                }
            }
        };

        String title = mPref.get_simulator_bottom_top_traders();
        ((SimulatorActivity) getActivity()).setTitleToolbar(title);
        ((SimulatorActivity) getActivity()).clearFragmentBackStack();

        linLoader = view.findViewById(R.id.linLoader);
        PlayGifView viewGif = view.findViewById(R.id.viewGif);
        viewGif.setImageResource(R.drawable.loader1);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The loader shows and the list stays hidden until the first query result arrives;
        // onDataChange reveals the list only when rows exist.
        linLoader.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        mAdapter = new ListUsersRatingAdapter(getActivity(), arrayListUsers);
        recyclerView.setAdapter(mAdapter);

        mTopPlayersCount = mPref.get_top_players_count();
        mTopPlayersDays = mPref.get_top_players_days();
        displayTopPlayers(mTopPlayersCount, mTopPlayersDays);

        setUserData();

        btnAuthFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email", "public_profile"));
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal of the user's users_top entry is requested before the reload and before
                // signOut, while the uid is still available from the current user.
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                if (firebaseUser != null) {
                    // remove the user from the top
                    DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("users_top");
                    mDatabase.child(firebaseUser.getUid()).removeValue();
                }

                displayTopPlayers(mTopPlayersCount, mTopPlayersDays);

                FirebaseAuth.getInstance().signOut();
            }
        });

        return view;
    }

    /**
     * The bonus title shows only when there is no Firebase user at all and the first-login flag is
     * still set; any current user, anonymous ones included, hides it.
     */
    private void showOrHideTextTitleBonus() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            text_title.setVisibility(View.GONE);
        } else {
            if (mPref.is_simulator_top_first_login()) {
                text_title.setVisibility(View.VISIBLE);
            } else {
                text_title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // gets the players updated within the last mTopPlayersDays days
    public void displayTopPlayers(final int mTopPlayersCount, int mTopPlayersDays) {
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();
        Calendar calendar = Calendar.getInstance();
        // The cutoff is now minus the day count: with 7 days, only entries whose timeUpdate is at
        // or after this moment seven days ago are returned.
        calendar.add(Calendar.DAY_OF_YEAR, -1 * mTopPlayersDays);
        postsQuery = getQuery(myRef, calendar.getTimeInMillis(), mTopPlayersCount);
        // Single-value listener, so the list is a snapshot that refreshes only when this method
        // runs again, after login or logout. The fields keep only the latest query and listener,
        // for onDestroy.
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A node with children comes back as a Map, and a missing node as null. Both the
                // null and the empty case empty the list.
                Map<String, Object> map = (HashMap<String, Object>) dataSnapshot.getValue();
                ArrayList<UserRating> userRatingList = new ArrayList<>();

                if (map != null && map.size() > 0) {
                    // The rows that arrived replace the previous list.
                    arrayListUsers.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        UserRating userRating = snapshot.getValue(UserRating.class);
                        userRatingList.add(userRating);
                    }

                    // sorting data
                    Collections.sort(userRatingList, new UserComparator());

                    // Copies at most mTopPlayersCount of the sorted rows: with a count of 10 and 4
                    // rows, all 4 are added; with a count of 0, none are.
                    for (int i = 0; i < mTopPlayersCount; i++) {
                        if (i < userRatingList.size()) {
                            arrayListUsers.add(userRatingList.get(i));
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    linLoader.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // No rows (the last one removed, or none in the days): the list empties.
                    arrayListUsers.clear();
                    mAdapter.notifyDataSetChanged();
                    linLoader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a failed read only the loader hides; the list keeps its previous contents and
                // visibility.
                linLoader.setVisibility(View.GONE);
            }
        };
        postsQuery.addListenerForSingleValueEvent(valueEventListener);
    }

    // orders by capital, highest first
    public class UserComparator implements Comparator<UserRating> {
        @Override
        public int compare(UserRating lhs, UserRating rhs) {
            // The arguments are reversed so larger capital sorts first, e.g. capitals 80 and 120
            // end up ordered 120, 80.
            return rhs.getCapital().compareTo(lhs.getCapital());
        }
    }

    /**
     * Formats an epoch-millisecond value with the given pattern in the default locale and time
     * zone.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    public Query getQuery(DatabaseReference databaseReference, long timestamp, int mTopPlayersCount) {
        // Ordering by timeUpdate is what lets startAt apply the time cutoff; ordering by capital
        // happens on the device in displayTopPlayers.
        Query postsQuery = databaseReference.child("users_top").orderByChild("timeUpdate").startAt(timestamp);
        return postsQuery;
    }

    /**
     * Shows the logout button for a non-anonymous user and the login button otherwise, and on the
     * first such sign-in pays the 500 bonus.
     */
    public void setUserData() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        showOrHideTextTitleBonus();
        if (firebaseUser != null && !firebaseUser.isAnonymous()) {
            btnAuthFb.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);

            if (mPref.is_simulator_top_first_login()) {
                // The balance is credited, the dialog shown and the toolbar refreshed before the
                // flag is cleared; clearing it stops later calls from paying again and keeps the
                // bonus title hidden after logout.
                BonusUtil.setBonus(500, dbHelper);

                new SimulatorBonusDialog(getActivity(), 500).show();

                ((SimulatorActivity) getActivity()).updateCurrentBalanceInToolbar();
                // set false, it means the user has logged in at least once to the client
                mPref.set_is_simulator_top_first_login(false);
            }
        } else {
            btnAuthFb.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.GONE);
        }
    }

    private void handleFacebookAccessToken(AccessToken token) {
        // Converts the Facebook access token into a Firebase credential and signs in; a failure is
        // logged and shown as a toast.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // If sign in fails, display a message to the user. If sign in succeeds
                        // the auth state listener will be notified and logic to handle the
                        // signed in user can be handled in the listener.
                        if (!task.isSuccessful()) {
                            Log.w(LOG_TAG, "signInWithCredential", task.getException());
                            Toast.makeText(getActivity(), "Authentication failed.", Toast.LENGTH_SHORT).show();
                        } else if (isAdded()) {
                            // A fragment replaced meanwhile has no activity; the service
                            // publishes the user's info then.
                            Util.addRealTimeDatabaseTopTraderInfo(getActivity());
                            setUserData();
                            displayTopPlayers(mTopPlayersCount, mTopPlayersDays);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is active only between onStart and onStop, so it does not change button
        // visibility while the fragment is stopped.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (postsQuery != null && valueEventListener != null) {
            // Detaches the most recent single-value listener, if any, so a pending read does not
            // call back into a destroyed fragment.
            postsQuery.removeEventListener(valueEventListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result back to the Facebook SDK
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
