/*
 * Builds and runs the app's home screen. onCreate reads a bundled JSON file of dated verses,
 * greets the user by hour of day, fills two card pagers and two horizontal lists, looks up the
 * device's place for a signed-in user, and starts the Firebase, Google sign-in and billing
 * clients. Helper classes are handed this activity and reach back through its public fields and
 * methods; for example, launchNextActivity reads nextActivity and proBenefitsPurchased to open a
 * lesson screen. onCreate must run first, because it assigns the lateinit fields that the menu,
 * back handling, ad lifecycle methods and chat sheet use. Links to the store or to another app go
 * through buildMarketIntent, openCacMobileApp and showDownloadDialog, which fall back from one
 * target to the next when no activity can handle the first.
 */
package com.alrizo.cacgo.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.login.ProgressDialogActivity

import app.booklet.FragmentCardAdapter
import app.booklet.BookletItem
import app.booklet.LivingWaterAdapter
import cards.ShadowTransformer
import app.booklet.GuideItem
import app.booklet.SundaySchoolAdapter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.alrizo.cacgo.R
import com.alrizo.cacgo.models.Book
import com.alrizo.cacgo.models.Verse
import com.alrizo.cacgo.models.WatchWord
import com.alrizo.cacgo.ui.cacLivingWater.CACLivingWaterActivity
import com.alrizo.cacgo.ui.sslChildren.SSLChildrenLessonsList
import com.alrizo.cacgo.ui.sslEnglish.SSLEnglishLessonsList
import com.alrizo.cacgo.ui.sslYoruba.SSLYorubaLessensList

import de.hdodenhof.circleimageview.CircleImageView

import app.handlers.BillingSetupListener
import app.handlers.LessonLauncher
import app.handlers.BookAdapter
import home.MainActionClickListener
import home.MainClickListener
import app.handlers.PurchaseUpdateListener
import app.handlers.UserInfoListener
import app.handlers.WatchWordAdapter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import prefs.PrefManager

/**
 * Home activity. It extends ProgressDialogActivity and receives Google API connection failures
 * through onConnectionFailed. The lint suppression covers the setText calls below that use literal
 * English strings.
 */
@SuppressLint("SetTextI18n")
class MainActivity : ProgressDialogActivity(), GoogleApiClient.OnConnectionFailedListener {

    /**
     * Banner ad view looked up in onCreate. onPause, onResume and onDestroy forward the lifecycle
     * to it, so they rely on onCreate having assigned it first.
     */
    lateinit var banner: AdView
    /**
     * Callback built in onCreate for interstitial loads. Its onAdLoaded keeps the delivered ad in
     * interstitialAd and attaches MainAdCallback to it. The field is null until onCreate builds
     * the callback.
     */
    @JvmField
    var adLoadCallback: InterstitialAdLoadCallback? = null
    /**
     * Most recent interstitial delivered to adLoadCallback; it stays null until a load succeeds.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Lesson screen chosen for launchNextActivity. As a lateinit property it must be assigned
     * before that method reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var nextActivity: NextActivity
    /**
     * Starts false. It is sent to every lesson screen as the "proBenefitsPurchased" extra, and
     * while it is true the remove_ads menu item is hidden.
     */
    @JvmField
    var proBenefitsPurchased = false

    /**
     * Set in onCreate from whether FirebaseAuth has a current user; it decides whether the
     * sign_out menu item is visible.
     */
    @JvmField
    var signedIn = false
    @JvmField
    var firebaseAuth: FirebaseAuth? = null

    /**
     * Adapter of the first card pager. onCreate fills its cards and cardItems lists in matching
     * pairs.
     */
    lateinit var mCardAdapter: LivingWaterAdapter
    /**
     * Adapter of the second card pager, filled in onCreate with GuideItem entries in the same
     * paired way.
     */
    lateinit var mCardAdapter3: SundaySchoolAdapter
    /**
     * Built twice in onCreate, once per pager, each time with 8 dp converted to pixels.
     */
    lateinit var mFragmentCardAdapter: FragmentCardAdapter
    /**
     * Reassigned in onCreate. After onCreate returns it holds the second pager's transformer,
     * while the first pager keeps its own instance through setPageTransformer.
     */
    lateinit var mCardShadowTransformer: ShadowTransformer
    lateinit var mFragmentCardShadowTransformer: ShadowTransformer
    /**
     * Loaded from the helvetica-neue.ttf asset in onCreate and applied to the headings and to the
     * chat sheet's help text.
     */
    lateinit var helveticaTypeface: Typeface

    /**
     * Root of the Firebase Realtime Database; onCreate queries the Users_Chat node from here.
     */
    lateinit var rootReference: DatabaseReference

    lateinit var prefManager: PrefManager
    /**
     * Built and connected near the end of onCreate. Purchase results go to PurchaseUpdateListener,
     * and the setup outcome goes to BillingSetupListener.
     */
    @JvmField
    var billingClient: BillingClient? = null

    /**
     * Sign-in client auto-managed by this activity; errors it cannot resolve arrive in
     * onConnectionFailed.
     */
    @JvmField
    var googleApiClient: GoogleApiClient? = null

    /**
     * Log tag used by the location and connection-failure logging.
     */
    val TAG = "MainActivity"

    /**
     * Product-details list exposed to other classes; this class only creates it and never adds to
     * it.
     */
    @JvmField
    val skuDetailsList = ArrayList<SkuDetails>()


    fun showDownloadDialog(activity: MainActivity) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("Ouch! You seem not to have CAC Mobile installed. Download now!")
            .setCancelable(false)
            .setPositiveButton("Download", DialogInterface.OnClickListener { dialogInterface, _ ->
                try {
                    startActivity(buildMarketIntent("market://details"))
                } catch (e: ActivityNotFoundException) {
                    val appUri =
                        "http://play.google.com/store/apps/details"
                    startActivity(buildMarketIntent(appUri))
                } finally {
                    // The finally block runs after either path, even when the fallback start also
                    // throws, so the dialog closes once the button is tapped.
                    dialogInterface.dismiss()
                }
            })
            .setNegativeButton("Dismiss", null)
        val alertDialog = builder.create()
        alertDialog.show()
    }
    /**
     * Fills the horizontal watch-word list with one hard-coded entry per year from 1989 through
     * 2021, which makes 33 entries. Each entry holds five strings: the year, an English text and
     * its reference, then a Yoruba text and its reference. The adapter's Int callback is
     * IgnoreIntCallback, so any value the adapter reports is dropped.
     */
    fun loadWatchWords() {

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_WW)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // This second assignment replaces the vertical manager set just above, so the list scrolls
        // horizontally.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tells RecyclerView that adapter content changes do not change the view's own size, so it
        // can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true)
        // The list shows entries in the order of the add calls, so a new year appended after 2021
        // appears last.
        val items = mutableListOf<WatchWord>()
        items.add(
            WatchWord(
                "1989",
                "Let God arise, let his enemies be scattered let them also that hate him flee before him. Amen.",
                "PSALM 68:1",
                "Ki \u1eccl\u1ecdrun ki o dide, ki a si t\u00fa aw\u1ecdn \u1ecdta r\u1eb9\u0300 ka: ki aw\u1ecdn ti o korira r\u1eb9\u0300 p\u1eb9lu, ki nw\u1ecdn ki o sal\u1ecd kuro niwaju r\u1eb9\u0300. Amin.",
                "ORIN DAFIDI 68:1 ",
            )
        )
        items.add(
            WatchWord(
                "1990",
                "I shall not die but live and declare the works of the Lord. Amen.",
                "PSALM 118:17",
                "Emi k\u00ec yio k\u00fa, biko\u1e63e yiy\u00e8, ki emi ki o si ma rohin i\u1e63\u1eb9 Oluwa. Amin.",
                "ORIN DAFIDI 118:17 ",
            )
        )
        items.add(
            WatchWord(
                "1991",
                "Arise, O Lord, into thy rest thou, and the ark of thy strength. Amen.",
                "PSALM 132:8",
                "Oluwa, dide si ibi isimi r\u1eb9; iw\u1ecd, ati apoti agbara r\u1eb9. Amin.",
                "ORIN DAFIDI 132:8 ",
            )
        )
        items.add(
            WatchWord(
                "1992",
                "It is time for thee, Lord, to work for they have made void thy law. Amen.",
                "PSALM 119:126",
                "Oluwa, o to akok\u00f2 fun \u1ecd lati \u1e63i\u1e63\u1eb9: nitori ti nw\u1ecdn ti s\u1ecd ofin r\u1eb9 di ofo. Amin.",
                "ORIN DAFIDI 119:126 ",
            )
        )
        items.add(
            WatchWord(
                "1993",
                "The Lord is good, a strong hold in the day of trouble and he knoweth them that trust in him. Amen.",
                "NAHUM 1:7",
                "Rere li Oluwa, \u00e3bo li \u1ecdj\u1ecd ip\u1ecdnju; on si m\u1ecd\u0300 aw\u1ecdn ti o gb\u1eb9k\u1eb9\u0300le e. Amin.",
                "NAHUMI 1:7 ",
            )
        )
        items.add(
            WatchWord(
                "1994",
                "Save now, l beseech thee O Lord: O Lord, l beseech thee, send now prosperity. Amen.",
                "PSALM 118:25",
                "\u1e62e igbala nisisiyi, emi mb\u1eb9 \u1ecd, Oluwa: Oluwa emi b\u1eb9 \u1ecd, r\u00e1n alafia. Amin.",
                "ORIN DAFIDI 118:25 ",
            )
        )
        items.add(
            WatchWord(
                "1995",
                "Turn thou us, unto thee, O Lord, and we shall be turned, renew our days as of old. Amen.",
                "LAMENTATIONS. 5:21",
                "Oluwa, yi wa pada s\u1ecdd\u1ecd r\u1eb9, awa o si yipada; s\u1ecd \u1ecdj\u1ecd wa di \u1ecdtun g\u1eb9g\u1eb9 bi ti igb\u00e3ni. Amin.",
                "EK. JER. 5:21 ",
            )
        )
        items.add(
            WatchWord(
                "1996",
                "Thy sun shall no more go down neither shall thy moon withdraw itself: for the Lord shall be thine everlasting light and the days of thy mourning shall be ended. Amen.",
                "ISAIAH 60:20",
                "\u00d5r\u00f9n r\u1eb9 ki yio w\u1ecd\u0300 m\u1ecd; b\u1eb9\u0303ni o\u1e63upa r\u1eb9 k\u00ec yio w\u1ecd\u0303k\u00f9n: nitori Oluwa yio j\u1eb9 im\u1ecdl\u1eb9 ainip\u1eb9kun fun \u1ecd, \u1ecdj\u1ecd \u00e3w\u1eb9\u0300 r\u1eb9 w\u1ecdnni yio si de opin. Amin.",
                "ISAIA 60:20 ",
            )
        )

        items.add(
            WatchWord(
                "1997",
                "Speak ye comfortably to Jerusalem, and cry unto her, that her warfare is accomplished, that her iniquity is pardoned: for she hath received of the LORD'S hand double for all her sins. Amen.",
                "ISAIAH 40:2",
                "\u1eb8 s\u1ecd \u1ecd\u0300r\u1ecd \u00ectunu fun Jerusalemu, ki \u1eb9 si k\u00e9 si i pe, ogun jij\u00e0 r\u1eb9 t\u00e1n, pe, a dari ai\u1e63ed\u1ebdde r\u1eb9 j\u00ec: nitoripe o ti gb\u00e0 nigba meji lati \u1ecdw\u1ecd\u0301 Oluwa w\u00e1 fun \u1eb9\u0300\u1e63\u1eb9 r\u1eb9\u0300 gbogbo. Amin.",
                "ISAIA 40:2",
            )
        )
        items.add(
            WatchWord(
                "1998",
                "Turn us again O LORD God of hosts, cause thy face to shin, and we shall be saved. Amen.",
                "PSALM 80:19",
                "T\u00fan wa yipada, Oluwa \u1eccl\u1ecdrun aw\u1ecdn \u1ecdm\u1ecd-ogun, mu oju r\u1eb9 t\u00e0n im\u1ecdl\u1eb9; a o si gb\u00e0 wa l\u00e0. Amin.",
                "ORIN DAFIDI 80:19",
            )
        )
        items.add(
            WatchWord(
                "1999",
                "Hear my prayer O LORD, give ear to my supplications in thy faithfulness answer me, and in thy righteousness. Amen.",
                "PSALM 143:1",
                "OLUWA, gb\u1ecd\u0301 adura mi, fi eti si \u1eb9\u0300b\u1eb9 mi; ninu otit\u1ecd r\u1eb9 d\u00e1 mi loh\u00f9n ati ninu ododo r\u1eb9. Amin.",
                "ORIN DAFIDI 143:1",
            )
        )
        // From this entry on, many texts begin with a tab or a space. Those characters are part of
        // the stored strings and reach the adapter unchanged.
        items.add(
            WatchWord(
                "2000",
                "\tI have set the LORD always before me because he is at my right hand, l shall not be moved. Amen.",
                "PSALM 16:8 ",
                "\tEmi ti gbe Oluwa ka iwaju mi ni nigbagbogbo; nitori o wa li owo otun mi , aki yio si mi niEmi ti gb\u00e9 Oluwa k\u00e0 iwaju mi nigbagbogbo; nitori o w\u00e0 li \u1ecdw\u1ecd \u1ecdt\u00fan mi, a k\u00ec yio \u1e63i mi ni ip\u00f2. Amin",
                "ORIN DAFIDI 16:8",
            )
        )
        items.add(
            WatchWord(
                "2001",
                " And he that sent me is with me: the father hath not left me alone; for l do always those things that please him. Amen.",
                "JOHN 8:29 ",
                " \u1eb8niti o r\u00e1n mi si mb\u1eb9 p\u1eb9lu mi: k\u00f2 j\u1ecdw\u1ecd emi nikan si; nitoriti emi n\u1e63e ohun ti o w\u00f9 u nigbagbogbo. Amin.",
                "JOHANNU 8:29 ",
            )
        )
        items.add(
            WatchWord(
                "2002",
                "\tThe Lords is my Rock and my fortress, and my deliverer, my God, my strength in whom I will trust my buckler and the horn of my salvation, and my high tower. Amen.",
                "PSALM. 18:2 ",
                "\tOluwa li ap\u00e1ta mi, ati ilu-olodi mi, ati olugbala mi: \u1eccl\u1ecdrun mi, agbara mi, emi o gb\u1eb9k\u1eb9le e; as\u00e0 mi, ati iwo igbala mi, ati ile-i\u1e63\u1ecd giga mi.  Amin. ",
                "ORIN DAFIDI 18:2 ",
            )
        )
        items.add(
            WatchWord(
                "2003",
                "\tAnd the Lord, he it is that doth go before thee, he will be thee, he will not fail thee, neither forsake thee, fear not, neither be dismayed. Amen.",
                "DEUT. 31:8  ",
                "\tAti OLUWA on li o nl\u1ecd \u1e63aju r\u1eb9; on ni yio p\u1eb9lu r\u1eb9, on ki yio fi \u1ecd sil\u1eb9, b\u1eb9\u0303ni ki yio k\u1ecd\u0300 \u1ecd: m\u00e1\u1e63e b\u1eb9\u0300ru, b\u1eb9\u0303ni ki \u00e0iya ki o m\u00e1\u1e63e f\u00f2 \u1ecd. Amin.",
                "DEUT. 31:8 ",
            )
        )
        items.add(
            WatchWord(
                "2004",
                "\tFor the LORD shall be thy confidence and shall keep thy foot from being taken. Amen.",
                "PROVERBS 3:26 ",
                "\tNitori Oluwa ni yio \u1e63e igb\u1eb9k\u1eb9le r\u1eb9, yio si pa \u1eb9s\u1eb9 r\u1eb9 m\u1ecd\u0301 kuro ninu atimu. Amin.",
                "IWE OWE 3:26",
            )
        )
        items.add(
            WatchWord(
                "2005",
                "\tBy this shall all men know that ye are my disciples, if ye have love one another. Amen.",
                "JOHN 13:35 ",
                "\tNipa eyi ni gbogbo enia yio fi m\u1ecd\u0300 pe, \u1ecdm\u1ecd-\u1eb9hin mi li \u1eb9nyin i\u1e63e, nigbati \u1eb9nyin ba ni if\u1eb9 si \u1ecdm\u1ecdnikeji nyin. Amin.",
                "JOHANNU 13:35 ",
            )
        )
        items.add(
            WatchWord(
                "2006",
                "\tWherefore come out from among them and be ye separate, saith the Lord, and touch not the unclean thing and l will receive you. Amen.",
                "II CORINTHIANS 6:17 ",
                "\tNitorina \u1eb9 jade kuro larin w\u1ecdn, ki \u1eb9 si y\u00e0 ara nyin si \u1ecd\u0300t\u1ecd, li Oluwa wi, ki \u1eb9 m\u00e1\u1e63e fi \u1ecdw\u1ecd\u0301 k\u00e0n ohun aim\u1ecd\u0301; emi o si gb\u00e0 nyin. Amin. ",
                "II KORINTI 6:17 ",
            )
        )
        items.add(
            WatchWord(
                "2007",
                "\tFollow peace with all men, and holiness, without which no man shall see the Lord. Amen.",
                "HEBREWS 12:14",
                "\t\u1eb8 m\u00e3 lepa alafia p\u1eb9lu enia gbogbo, ati \u00ecwa mim\u1ecd\u0301, li aisi eyini k\u00f2 si \u1eb9niti yio ri Oluwa: Amin.",
                "HEBERU 12:14 ",
            )
        )
        items.add(
            WatchWord(
                "2008",
                "\tI will left up my eyes unto the hills, from whence cometh my help. Amen.",
                "PSALM 121:1 ",
                "\tEMI o gb\u00e9 oju mi si ori oke w\u1ecdnn\u00ec, nibo ni iranl\u1ecdw\u1ecd mi yio ti wa? Amin.",
                "ORIN DAFIDI 121:1 ",
            )
        )
        items.add(
            WatchWord(
                "2009",
                "\tAnd, behold l am with thee, and will keep thee in all places whither thou goest, and will bring thee again into this land, for l will not leave thee until O have done that which l have spoken thee of. Amen.",
                "GENESIS 28:15 ",
                "\tSi kiyesi i, emi w\u00e0 p\u1eb9lu r\u1eb9, emi o s\u00ec pa \u1ecd m\u1ecd\u0301 ni ibi gbogbo ti iw\u1ecd nl\u1ecd, emi o si tun mu \u1ecd b\u1ecd\u0300w\u00e1 si il\u1eb9 yi; nitori emi ki yio k\u1ecd\u0300 \u1ecd sil\u1eb9, titi emi o fi \u1e63e eyiti mo wi fun \u1ecd tan. Amin.",
                "G\u1eb8N\u1eb8SISI 28:15 ",
            )
        )
        items.add(
            WatchWord(
                "2010",
                "\tAnd the people said to Joshua, The LORD out God we will serve, and His voice we will obey. Amen.",
                "JOSHUA 24 vs 24",
                "\tAw\u1ecdn enia na si wi fun Jo\u1e63ua pe, OLUWA \u1eccl\u1ecdrun wa li awa o ma s\u00ecn, oh\u00f9n r\u1eb9\u0300 li awa o si ma gb\u1ecd\u0301. Amin.",
                "JO\u1e62UA 24 vs 24 ",
            )
        )
        items.add(
            WatchWord(
                "2011",
                "\tTruly my soul waiteth upon God: from him cometh my salvation. Amen.",
                "PSALM 62 vs 1",
                "\t\u1eccL\u1eccRUN nikan li \u1ecdk\u00e0n mi duro j\u1eb9 d\u00e8; lati \u1ecdd\u1ecd r\u1eb9\u0300 w\u00e1 ni igbala mi. Amin.",
                "ORIN DAFIDI 62 vs 1",
            )
        )
        items.add(
            WatchWord(
                "2012",
                "\tThe LORD is good, A stronghold in the day of trouble; And He knows those who trust in Him. Amen.",
                "NAHUM 1 vs 7",
                "\tRere li Oluwa, \u00e3bo li \u1ecdj\u1ecd ip\u1ecdnju; on si m\u1ecd\u0300 aw\u1ecdn ti o gb\u1eb9k\u1eb9\u0300le e. Amin.",
                "NAHUM 1 vs 7",
            )
        )
        items.add(
            WatchWord(
                "2013",
                "\tThey looked unto him, and were lightened: and their faces were not ashamed. Amen.",
                "PSALM 34 vs 5 ",
                "\tNw\u1ecdn w\u00f2 o, im\u1ecdl\u1eb9 si m\u1ecd\u0301 w\u1ecdn: oju k\u00f2 si t\u00ec w\u1ecdn. Amin.",
                "ORIN DAFIDI 34:5 ",
            )
        )
        items.add(
            WatchWord(
                "2014",
                "\tI will listen to what God the Lord will say; He promises peace to His people, His saints but let them not return to folly. Amen.",
                "PSALM 85 vs 8",
                "\tEmi o gb\u1ecd\u0301 bi \u1eccl\u1ecdrun Oluwa yio ti wi: nitoriti yio s\u1ecd alafia si aw\u1ecdn enia r\u1eb9\u0300, ati si aw\u1ecdn enia mim\u1ecd\u0301 r\u1eb9\u0300: \u1e63ugb\u1ecdn ki nw\u1ecdn ki o m\u00e1 tun pada si were. Amin.",
                "ORIN DAFIDI 85:8  ",
            )
        )
        items.add(
            WatchWord(
                "2015",
                "\tI shall not die but live, and declare the works of The Lord. Amen.",
                "PSALM 118 vs 17",
                "\tEmi k\u00ec yio k\u00fa, biko\u1e63e yiy\u00e8, ki emi ki o si ma rohin i\u1e63\u1eb9 Oluwa. Amin.",
                "ORIN DAFIDI 118:17 ",
            )
        )
        items.add(
            WatchWord(
                "2016",
                "\tHe said to them, \"Go into all the world and preach the good news to all creation\". Amen.",
                "Mark 16 vs 15",
                "\tO si wi fun w\u1ecdn pe, \"\u1eb8 l\u1ecd si gbogbo aiye, ki \u1eb9 si ma wasu ihinrere fun gbogbo \u1eb9da\". Amin.",
                "MAAKU 16 vs 15 ",
            )
        )
        items.add(
            WatchWord(
                "2017",
                " As long as it is day, we must do the work of Him who sent me, night is coming when no one shall work. Amen.",
                "JOHN 9 vs 4",
                "\tEmi k\u00f2 le \u1e63e alai\u1e63e i\u1e63\u1eb9 \u1eb9niti o r\u00e1n mi, nigbati i\u1e63e \u1ecdsan: oru mb\u1ecd\u0300 w\u00e1 nigbati \u1eb9nikan k\u00ec o le \u1e63e i\u1e63\u1eb9. Amin.",
                "JOHANNU 9 vs 4 ",
            )
        )
        items.add(
            WatchWord(
                "2018",
                " Restore us, O Lord God of Host; cause your face to shine, and we shall be saved. Amen.",
                "PSALM 80 vs 19",
                "\tT\u00fan wa yipada, Oluwa \u1eccl\u1ecdrun aw\u1ecdn \u1ecdm\u1ecd-ogun, mu oju r\u1eb9 t\u00e0n im\u1ecdl\u1eb9; a o si gb\u00e0 wa l\u00e0. Amin.",
                "ORIN DAFIDI 80 vs 19 ",
            )
        )
        items.add(
            WatchWord(
                "2019",
                " Whoever calls on the name of the Lord shall be saved. Amen.",
                "ROMANS 10 vs 13",
                "Nitori \u1eb9nik\u1eb9ni ti o ba s\u00e1 p\u00e8 oruk\u1ecd, Oluwa, li a o gb\u00e0l\u00e0. Amin.",
                "ROMU 10 vs 13"
                ))
        items.add(
            WatchWord(
                "2020",
                " Look to me,and be saved,all you ends of the earth,for I am God,and there is no other. Amen.",
                " ISAIAH 45 vs 22",
                "K\u1ecdju si mi, ki a si gba nyin l\u00e0, gbogbo opin aiye: nitori emi li \u1eccl\u1ecdrun, ko si \u1eb9lomiran. Amin.",
                "ISAIA 45 vs 22 ",
            )
        )
        items.add(
            WatchWord(
                "2021",
                " May the Lord our God be with us, as He was with our fathers. May He not leave us nor forsake us. Amen.",
                " 1 KINGS 8 vs 57",
                "Oluwa \u1eccl\u1ecdrun wa ki o w\u00e0 p\u1eb9lu wa, bi o ti w\u00e0 p\u1eb9lu aw\u1ecdn baba wa: ki o m\u00e1 fi wa sil\u1eb9, ki o m\u00e1 si \u1e63e k\u1ecd\u0300 wa sil\u1eb9; Amin.",
                "1 AWON \u1eccBA 8 vs 57 ",
            )
        )
        // The adapter receives the complete list at once; nothing adds to it afterwards.
        val adapter =
            WatchWordAdapter(
                items,
                IgnoreIntCallback
            )
        recyclerView.adapter = adapter
    }


    /**
     * Until the user taps RATE NOW, every back press shows the rating dialog instead of leaving.
     * No Thanks and Later only dismiss the dialog and leave asked_rating false. Once RATE NOW
     * stores true, back presses fall through to the default handling.
     */
    override fun onBackPressed() {
        if (!prefManager.preferences.getBoolean("asked_rating", false)) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("Rate this app")
                .setMessage("Please take a moment to rate this app. It won't take more than a minute. Thank you for your support!")
                .setCancelable(false)
                .setNegativeButton("No Thanks") { dialog, _ -> dialog?.dismiss() }
                .setPositiveButton("RATE NOW") { _, _ ->
                    prefManager.preferences.edit().putBoolean("asked_rating", true).apply()
                    var uri = Uri.parse("market://details?id=$packageName")
                    var goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY keeps the store screen out of this task's back stack, and
                    // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
                    goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    )
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        uri = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(goToMarket)
                    }
                }.setNeutralButton("Later") { dialog, _ -> dialog?.dismiss() }.show()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Firebase is initialized before FirebaseDatabase and FirebaseAuth are used further down
        // in onCreate.
        FirebaseApp.initializeApp(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under the status bar and asks for dark status-bar icons. The
            // LIGHT_STATUS_BAR flag only takes effect from API 23.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The content view must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_main)
        setTitle("Library")
        banner = findViewById(R.id.banner)

        helveticaTypeface = Typeface.createFromAsset(assets, "helvetica-neue.ttf")

        val verseTV = findViewById<TextView>(R.id.verseTV)
        val verseDateTV = findViewById<TextView>(R.id.verseDateTV)
        val verseLayout = findViewById<RelativeLayout>(R.id.verseLayout)



        verseDateTV.typeface = helveticaTypeface
        // The raw verses resource is read fully into memory before it is parsed.
        val inputStreamM = resources.openRawResource(R.raw.verses)
        val outputStreamM = ByteArrayOutputStream()

        // read the data from inputStream and write it to outputStream
        val buffM = ByteArray(1024)
        var lenM: Int
        try {
            // read returns the number of bytes placed in the 1 KB buffer, or -1 at the end of the
            // stream. The also call stores that count in lenM before the comparison, so only the
            // bytes actually filled are written.
            while (inputStreamM.read(buffM).also { lenM = it } != -1) {
                outputStreamM.write(buffM, 0, lenM)
            }
            outputStreamM.close()
            inputStreamM.close()
        } catch (e: IOException) {
        }



        // Decodes the collected bytes with the platform default charset, which is UTF-8 on
        // Android.
        val stringVerse = outputStreamM.toString()

        val gsonVerse = Gson()
        // Gson maps the JSON array onto Verse objects; the lookup below uses each object's date
        // and verse fields.
        val verses = gsonVerse.fromJson(stringVerse, Array<Verse>::class.java)


        //todays day
        var cal = Calendar.getInstance()
        // Only the year is overwritten, so the lookup key combines today's day and month with the
        // year 2020.
        cal[Calendar.YEAR] = 2020

        val dateA = cal.time

        val locale = Locale.getDefault()
        // For 5 March this gives "5/Mar/2020" in an English locale. The month abbreviation follows
        // the device locale, so a match needs the JSON dates written in that same form.
        val dateString = SimpleDateFormat("d/MMM/yyyy", locale).format(dateA)

        var todayVerse: String? = null

        // Scans every verse without stopping early; if two verses share the date, the later one
        // wins.
        for (verse in verses) {
            if (verse.date == dateString) {
                todayVerse = verse.verse
            }
        }

        // When no verse matches, the whole verse block is hidden rather than shown empty.
        if (todayVerse != null) {
            verseTV.text = todayVerse
            val localeB = Locale.getDefault()
            // The header shows the real current date, for example "Thursday, March 5", not the
            // 2020 date used for the lookup.
            verseDateTV.text = SimpleDateFormat("EEEE, MMMM d", localeB).format(Calendar.getInstance().time)
        } else {
            verseLayout.visibility = View.GONE
        }


        // HOUR_OF_DAY is on the 24-hour clock, from 0 to 23.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)


        val wishTV = findViewById<TextView>(R.id.wishTV)
        wishTV.typeface = helveticaTypeface
        val verseTitle = findViewById<TextView>(R.id.verseTitle)
        verseTitle.typeface = helveticaTypeface
        // The three ranges cover every hour. For example, 16:59 gives hour 16 and "Good
        // Afternoon,", while 17:00 gives "Good Evening,".
        when (hour) {
            //good morning
            in 0..11 -> {
                wishTV.text = "Good Morning,"
            }

            //good afternoon
            in 12..16 -> {
                wishTV.text = "Good Afternoon,"

            }

            //good evening
            in 17..23 -> {
                wishTV.text = "Good Evening,"
            }
        }

        val booksTitle = findViewById<TextView>(R.id.booksTitle)
        val booksTitle2 = findViewById<TextView>(R.id.booksTitle2)
        val booksTitle3 = findViewById<TextView>(R.id.booksTitle3)
        val booksTitle4 = findViewById<TextView>(R.id.booksTitle4)
        val menuIcon = findViewById<ImageView>(R.id.menuIcon)
        val downloadButton = findViewById<Button>(R.id.downlaod)
        val chat = findViewById<ImageView>(R.id.chat)
        val usernameTv = findViewById<TextView>(R.id.nameTV)
        val viewPagerNT = findViewById<ViewPager>(R.id.viewPager)
        val viewPagerOT = findViewById<ViewPager>(R.id.viewPager3)
        val profileImage = findViewById<CircleImageView>(R.id.profile_image)



        //rootReference overall
        rootReference = FirebaseDatabase.getInstance().reference

        booksTitle.typeface = helveticaTypeface
        booksTitle2.typeface = helveticaTypeface
        booksTitle3.typeface = helveticaTypeface
        booksTitle4.typeface = helveticaTypeface


        //ADS////
        MobileAds.initialize(this)
        // prefManager is created here, and onBackPressed later reads asked_rating through it.
        prefManager = PrefManager(this)


        // Looks up the same pager as viewPagerNT again; the first card adapter is attached to it.
        val mCardViewPager = findViewById<ViewPager>(R.id.viewPager)

        // Each card is added as a pair: a null in cards and the item in cardItems. This keeps both
        // lists the same length and index-aligned, so keep adding them together.
        mCardAdapter = LivingWaterAdapter(this)
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m1,
                R.string.text_m1,
                R.drawable.photo4
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m2,
                R.string.text_m2,
                R.drawable.photo2
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m3,
                R.string.text_m3,
                R.drawable.photo7
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m4,
                R.string.text_m4,
                R.drawable.photo5
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m5,
                R.string.text_m5,
                R.drawable.photo1
            )
        )
        // The order of the add calls is the page order. The sixth card uses the m10 strings and
        // the nav1 image.
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m10,
                R.string.text_m10,
                R.drawable.nav1
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m11,
                R.string.text_m11,
                R.drawable.photo2
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m12,
                R.string.text_m12,
                R.drawable.photo7
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m13,
                R.string.text_m13,
                R.drawable.hydee_swiss
            )
        )
        mCardAdapter.cards.add(null)
        mCardAdapter.cardItems.add(
            BookletItem(
                R.string.title_m14,
                R.string.text_m14,
                R.drawable.photo4
            )
        )


        // The second argument is 8 dp converted to pixels; for example, a density of 2.0 gives
        // 16f.
        mFragmentCardAdapter = FragmentCardAdapter(
            supportFragmentManager,
            resources.displayMetrics.density * 8
        )

        // This transformer reads the pager and its adapter to scale and shade the cards while they
        // scroll; it is installed on the pager below.
        mCardShadowTransformer = ShadowTransformer(mCardViewPager, mCardAdapter)
        mFragmentCardShadowTransformer = ShadowTransformer(mCardViewPager, mFragmentCardAdapter)

        mCardViewPager.adapter = mCardAdapter
        mCardViewPager.setPageTransformer(false, mCardShadowTransformer)

        // Keeps up to three pages on each side of the visible one alive, so nearby cards are not
        // rebuilt during swipes.
        mCardViewPager.offscreenPageLimit = 3
        // Turns on the scaling effect for the transformer installed on this pager.
        mCardShadowTransformer.enableScaling(true)
        mFragmentCardShadowTransformer.enableScaling(true)


        val mCardViewPager3 = findViewById<ViewPager>(R.id.viewPager3)

        // The second pager holds eight GuideItem cards, each with a title and a text but no image,
        // added in the same paired way as the first pager.
        mCardAdapter3 = SundaySchoolAdapter(this)
        mCardAdapter3.cards.add(null)
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a1,
                R.string.text_a1
            )
        )
        mCardAdapter3.cards.add(null)
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a2,
                R.string.text_a2
            )
        )
        mCardAdapter3.cards.add(null)
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a3,
                R.string.text_a3
            )
        )
        mCardAdapter3.cards.add(null)
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a4,
                R.string.text_a4
            )
        )
        mCardAdapter3.cards.add(null)
        // The a8 card sits fifth, ahead of a5, a7 and a6; the on-screen order is exactly the order
        // of these add calls.
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a8,
                R.string.text_a8
            )
        )

        mCardAdapter3.cards.add(null)
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a5,
                R.string.text_a5
            )
        )
        mCardAdapter3.cards.add(null)
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a7,
                R.string.text_a7
            )
        )
        mCardAdapter3.cards.add(null)
        mCardAdapter3.cardItems.add(
            GuideItem(
                R.string.title_a6,
                R.string.text_a6
            )
        )



        mFragmentCardAdapter = FragmentCardAdapter(
            supportFragmentManager,
            8 * resources.displayMetrics.density
        )

        // Replaces the field value set for the first pager. The first pager keeps the instance it
        // was already given.
        mCardShadowTransformer = ShadowTransformer(mCardViewPager3, mCardAdapter3)
        mFragmentCardShadowTransformer = ShadowTransformer(mCardViewPager3, mFragmentCardAdapter)

        mCardViewPager3.adapter = mCardAdapter3

        mCardViewPager3.setPageTransformer(false, mCardShadowTransformer)
        mCardViewPager3.offscreenPageLimit = 3
        mCardShadowTransformer.enableScaling(true)
        mFragmentCardShadowTransformer.enableScaling(true)



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. With
            // the fullscreen layout flag set earlier, the content shows through the transparent
            // bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.statusBarColor = Color.TRANSPARENT;
        }


        //MY LOCATION

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //check whether permission granted
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {


            // Create a criteria object to retrieve provider
            val criteria = Criteria()
            // Asks for the most accurate provider, but getBestProvider may still return a coarser
            // one if that is all that is available.
            criteria.accuracy = Criteria.ACCURACY_FINE


            // Get the name of the best provider
            val provider = locationManager.getBestProvider(criteria, true)

            //get location
            var location: Location? = null
            // With enabledOnly set to true, getBestProvider returns null when no matching provider
            // is enabled; the lookup then only logs.
            if (provider != null) {

                // Getting Current Location
                location = locationManager.getLastKnownLocation(provider)
            } else Log.e(TAG, "No location provider found!")

            // getLastKnownLocation returns a cached fix and can be null, for example when no fix
            // has been taken yet. The place lookup is then skipped.
            if (location != null) {


                Log.e("locatin", "location--$location")
                val longitude = location.longitude

                Log.e(
                    "latitude at beginning",
                    "@@@@@@@@@@@@@@@" + location.latitude
                )
                //Initialize Geocoder

                val locale = Locale.getDefault()
                // The Geocoder uses the device locale, so place names come back in that language
                // where available.
                val geocoder = Geocoder(this, locale)

                val latitude = location.latitude
                Log.e("latitude", "latitude--$latitude")

                try {
                    Log.e("latitude", "inside latitude--$latitude")
                    // Asks for at most one address. The call can block on the network and throws
                    // IOException when the lookup service cannot be reached.
                    val addresses = geocoder.getFromLocation(latitude, longitude, 1)

                    if (addresses != null && addresses.size > 0) {
                        val address = addresses[0].getAddressLine(0)
                        val cityName = addresses[0].locality
                        val stateName = addresses[0].adminArea
                        val countryName = addresses[0].countryName
                        val zipCode = addresses[0].postalCode
                        val knownName = addresses[0].featureName

                        // Null parts are rendered as "null" by the string template. With all parts
                        // present, "Town in State, Country" is the result. A null state gives
                        // "Town in null, Country", which becomes "Town in Unknown, Country". A null city gives "null in State,
                        // Country"; it has no leading space, so it is left here and stripped later
                        // in saveImageUrl.
                        val currentCityCountry =
                            "$cityName in $stateName, $countryName".replace(" null", " Unknown")

                        // Hands the place string to saveImageUrl, which writes nothing when no
                        // user is signed in.
                        saveImageUrl(currentCityCountry)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }


            }
        }



        firebaseAuth = FirebaseAuth.getInstance()
        // These sign-in options request an ID token for the given web client ID and the account's
        // email.
        val gso = com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(
            com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()



        // enableAutoManage connects and disconnects the client with this activity's lifecycle.
        // Because the second argument is this, errors it cannot resolve go to onConnectionFailed.
        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, this)
            .addApi(
                Auth.GOOGLE_SIGN_IN_API, gso
            )
            .build()

        // signedIn is read once here; signing in or out later does not update it, or the menu,
        // until onCreate runs again.
        val user = FirebaseAuth.getInstance().currentUser
        signedIn = user != null;

        if (user != null) {


            // Matches the Users_Chat children whose id field equals the Firebase uid.
            val userQuery = rootReference.child("Users_Chat").orderByChild("id").equalTo(user.uid)
            // keepSynced keeps this query's data cached locally and current, so it is available
            // offline.
            userQuery.keepSynced(true)
            // UserInfoListener is given the avatar and name views to fill.
            userQuery.addValueEventListener(UserInfoListener(this, profileImage, usernameTv))
        } else {
            // With no user signed in, both the name and the avatar are hidden.
            usernameTv.visibility = View.GONE
            profileImage.visibility = View.GONE
        }


        // Each listener receives this activity and a number that it gets unchanged; the same two
        // listener classes serve several views with different numbers.
        downloadButton.setOnClickListener(MainClickListener(this, 0))
        chat.setOnClickListener(MainActionClickListener(this, 0))
        profileImage.setOnClickListener(MainClickListener(this, 1))


        // Only a successful load is handled. A failed load leaves interstitialAd as it was.
        adLoadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                interstitialAd!!.setFullScreenContentCallback(MainAdCallback(this@MainActivity))
            }
        }

        menuIcon.setOnClickListener(MainActionClickListener(this, 1))

        val purchasesUpdatedListener = PurchaseUpdateListener(this, 0)
        // Purchase updates go to PurchaseUpdateListener, and enablePendingPurchases allows purchases
        // that complete later. startConnection is asynchronous; BillingSetupListener hears
        // when setup finishes or the service disconnects.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        val billingStateListener = BillingSetupListener(this)

        // startConnection is asynchronous: it returns at once, and the result arrives later in
        // BillingSetupListener.
        billingClient!!.startConnection(billingStateListener)





        //Load books list
        val booksrecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        booksrecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // As in loadWatchWords, this second manager replaces the vertical one, so the books list
        // scrolls horizontally.
        booksrecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        booksrecyclerView.setHasFixedSize(true)
        // Five books, shown in the order of the add calls.
        val booksitems = mutableListOf<Book>()
        booksitems.add(
            Book(
                R.drawable.ssl_english_old,
                "Sunday School Lessons",
                "2021 Jan - June",
                "English Edition",
            )
        )

        booksitems.add(
            Book(
                R.drawable.ssl_english,
                "Sunday School Lessons",
                "2021 July - Dec",
                "English Edition",
            )
        )
        booksitems.add(
            Book(
                R.drawable.ssl_yoruba,
                "Sunday School Lessons",
                "2021",
                "Yoruba Edition",
            )
        )
        booksitems.add(
            Book(
                R.drawable.the_living_water,
                "The Living Water Devotional",
                "2021",
                "English Edition",
            )
        )

        booksitems.add(
            Book(
                R.drawable.children_sunday_school,
                "Children's Sunday School",
                "2021",
                "English Edition",
            )
        )

        // The adapter is given a LessonLauncher built on this activity alongside the book list.
        val booksadapter = BookAdapter(
            booksitems,
            LessonLauncher(this)
        )
        booksrecyclerView.adapter = booksadapter

        // Runs last in onCreate, after every other view has been set up.
        loadWatchWords()
    }

    /**
     * Opens a bottom sheet with two choices. The views are looked up on the inflated sheet view,
     * not on the activity, because they belong to the sheet's layout. Inflating with a null parent
     * means the root layout parameters from the XML are not applied.
     */
    fun showChatSheet() {


        val view = layoutInflater.inflate(R.layout.fragment_bottom_sheet_chat, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(view)
        dialog.show()


        val needHelpText = view.findViewById<TextView>(R.id.need_help)
        needHelpText.typeface = helveticaTypeface
        val openCAcMobile = view.findViewById<View>(R.id.cacmobile)
        val openWhatsApp = view.findViewById<View>(R.id.whatsapp)

        // Both rows get listeners built on this activity, each with the number 2.
        openCAcMobile.setOnClickListener(MainActionClickListener(this, 2))
        openWhatsApp.setOnClickListener(MainClickListener(this, 2))


    }


    /**
     * Starts the other app's login screen by explicit component, in a new task with CLEAR_TOP, and
     * adds the "saint" extra. If the activity is not found, a toast and the download dialog
     * follow.
     */
    fun openCacMobileApp() {
        val launchIntent = Intent(Intent.ACTION_MAIN)
        try {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            launchIntent.putExtra("saint", "bookmi")
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.component = ComponentName(
                "com.godhasdoneitagain.cacmobileapp",
                "com.godhasdoneitagain.cacmobileapp.activitys.LoginActivity"
            )
            startActivity(launchIntent)
        } catch (e: Exception) {
            // Compares the exception text case-insensitively, so only an ActivityNotFoundException
            // brings up the toast and the dialog. Any other exception is caught without a message.
            if (e.toString().lowercase().contains("ActivityNotFound".lowercase())) {
                Toast.makeText(
                    this,
                    "Please ensure that you have the CAC Mobile App, then check your internet connection",
                    Toast.LENGTH_SHORT
                ).show()
                showDownloadDialog(this)

            }
        }
    }


    fun buildMarketIntent(appPackageName: String): Intent {
        val url = String.format("%s?id=%s", appPackageName, "com.godhasdoneitagain.cacmobileapp")
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
    }


    /**
     * Called by the auto-managed client when a connection error cannot be resolved. It logs the
     * result and shows a short toast.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.d(
            TAG,"onConnectionFailed:$connectionResult")
        Toast.makeText(
            this,
            "Google Play Services error.",
                                                                            Toast.LENGTH_SHORT).show()
    }


    /**
     * Reads proBenefitsPurchased and signedIn when the menu is inflated. A later change to either
     * shows only after the options menu is rebuilt.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity_menu, menu)
        menu.findItem(R.id.remove_ads).setVisible(!proBenefitsPurchased)
        menu.findItem(R.id.sign_out).setVisible(signedIn)
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the banner ad's resources once the activity is gone.
        banner.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner's ad refresh while the activity is not in the foreground.
        banner.pause()

    }

    override fun onResume() {
        super.onResume()
        // Restarts the banner's ad refresh when the activity returns to the foreground.
        banner.resume()

    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * Acts only when a user is signed in. It removes "null in " from the text, so "null in State,
     * Country" becomes "State, Country", and stores the result under the imageURL key of the
     * user's Users_Chat node. updateChildren changes only that key and leaves the node's other
     * fields untouched.
     */
    fun saveImageUrl(imageUrl: String) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {

            val location = imageUrl.replace("null in ", "")
            val databaseReferenceUserImage : DatabaseReference

            databaseReferenceUserImage = FirebaseDatabase.getInstance().reference.child("Users_Chat").child(currentUser.uid)

            val hashMapOldImage = HashMap<String, Any>()
            hashMapOldImage["imageURL"] = location

            databaseReferenceUserImage.updateChildren(hashMapOldImage)

        }

    }

    /** Screen opened by [launchNextActivity]. */
    enum class NextActivity {
        LESSONS_IN_ENGLISH_OLD,
        LESSONS_IN_ENGLISH,
        LESSONS_IN_YORUBA,
        CHILDREN_SUNDAY_SCHOOL,
        CAC_LIVING_WATER
    }

    companion object {
        const val NO_NEXT_ACTIVITY = 0

        /**
         * JvmStatic lets Java callers use MainActivity.launchNextActivity(activity). The when
         * covers all five NextActivity values, and every branch adds the proBenefitsPurchased
         * extra before starting the screen.
         */
        @JvmStatic
        fun launchNextActivity(activity: MainActivity) {
            when (activity.nextActivity) {
                // Opens the same list screen as LESSONS_IN_ENGLISH, but with the "old" extra set
                // to true.
                NextActivity.LESSONS_IN_ENGLISH_OLD -> {
                    val first = Intent(activity, SSLEnglishLessonsList::class.java).apply {
                        putExtra("old", true)
                    }
                    first.putExtra("proBenefitsPurchased", activity.proBenefitsPurchased)
                    activity.startActivity(first)
                }

                NextActivity.LESSONS_IN_ENGLISH -> {
                    val first = Intent(activity, SSLEnglishLessonsList::class.java)
                    first.putExtra("proBenefitsPurchased", activity.proBenefitsPurchased)
                    activity.startActivity(first)
                }

                NextActivity.LESSONS_IN_YORUBA -> {
                    val first = Intent(activity, SSLYorubaLessensList::class.java)
                    first.putExtra("proBenefitsPurchased", activity.proBenefitsPurchased)
                    activity.startActivity(first)
                }

                NextActivity.CHILDREN_SUNDAY_SCHOOL -> {
                    val first = Intent(activity, SSLChildrenLessonsList::class.java)
                    first.putExtra("proBenefitsPurchased", activity.proBenefitsPurchased)
                    activity.startActivity(first)
                }

                NextActivity.CAC_LIVING_WATER -> {
                    val first = Intent(activity, CACLivingWaterActivity::class.java)
                    first.putExtra("proBenefitsPurchased", activity.proBenefitsPurchased)
                    activity.startActivity(first)
                }
            }
        }
    }


}
