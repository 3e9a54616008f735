/*
 * Runs a search screen where a keyword, typed or tapped as a tag, opens SearchResultActivity with
 * the keyword under the "key" extra. Search history is a list of HotKeyEntity kept in Hawk under
 * "HAWK_KEY_SEARCH_HISTORY". It is loaded into searchHistory and its tag adapter at start, grown
 * by addSearchRecord on each new search, and wiped by the delete icon. Hot keywords come from
 * HttpApiModel and fill a second FlowTagLayout with its own adapter. The address label shows the
 * last known POI name and is replaced by a place picked in AddressMapActivity, which comes back
 * through onActivityResult.
 */
package com.cydavan.mall.activity

import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem
import com.orhanobut.hawk.Hawk
import com.solleza.common.interfaces.OnModelCallback
import com.solleza.common.widget.flowtag.FlowTagLayout
import com.cydavan.mall.R
import com.cydavan.mall.adapter.TagAdapter
import com.cydavan.mall.base.BaseActivity
import com.cydavan.mall.entity.HotKeyEntity
import com.cydavan.mall.model.HttpApiModel
import com.cydavan.mall.util.UserManager

class SearchActivity : BaseActivity() {

    /**
     * Request code that onActivityResult matches to pick out results from AddressMapActivity.
     */
    private val REQUEST_LOCATION = 1
    private lateinit var adapter: TagAdapter<HotKeyEntity>

    override fun setTitle(): String? = null

    override fun setLayout(): Int = R.layout.activity_search

    override fun initViewAndData() {
        findViewById<TextView>(R.id.tv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val text = findViewById<EditText>(R.id.et_search).text.toString()
                // Empty input is ignored, but text made only of spaces still passes this check and
                // is searched.
                if (text.isNotEmpty()) {
                    search(text)
                }
            }
        })

        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val text = findViewById<EditText>(R.id.et_search).text.toString()
                    if (text.isNotEmpty()) {
                        search(text)
                        // Returning true consumes the IME search action. Empty text falls through
                        // to false so default editor handling still runs.
                        return true
                    }
                }

                return false
            }
        })

        // The history is absent on first use, so the let only runs when a list was stored.
        Hawk.get<ArrayList<HotKeyEntity>>("HAWK_KEY_SEARCH_HISTORY")?.let {
            searchHistory.addAll(it)
        }
        adapter = TagAdapter<HotKeyEntity>(this)

        adapter.setListener(object : TagAdapter.OnItemListener {
            // A history tap opens results directly without calling search, so the history is not
            // rewritten for a keyword it already holds.
            override fun onClick(data: String) {
                findViewById<EditText>(R.id.et_search).setText(data)
                findViewById<EditText>(R.id.et_search).setSelection(data.length)
                val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
                intent.putExtra("key", data)
                startActivity(intent)
            }
        })
        findViewById<FlowTagLayout>(R.id.flow_history).adapter = adapter
        adapter.onlyAddAll(searchHistory)

        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Storage, the in-memory list and the shown tags are cleared together. If the list
                // kept old entries, the next addSearchRecord would write them back to Hawk.
                Hawk.delete("HAWK_KEY_SEARCH_HISTORY")
                searchHistory.clear()
                adapter.clear()
            }
        })

        getHotKey()
        initLocation()
    }

    private fun initLocation() {
        val lastLocation: AMapLocation? = UserManager.getInstance().lastLocation
        if (lastLocation != null) {
            findViewById<TextView>(R.id.tv_address).text = lastLocation.poiName
        }

        findViewById<TextView>(R.id.tv_address).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivityForResult(Intent(this@SearchActivity, AddressMapActivity::class.java), REQUEST_LOCATION)
            }
        })
    }

    /**
     * Records the keyword before navigating, so it is already in the history when the user
     * returns.
     */
    fun search(key: String) {
        addSearchRecord(key)

        val intent = Intent(this, SearchResultActivity::class.java)
        intent.putExtra("key", key)
        startActivity(intent)
    }

    /**
     * Matching is by exact keyword and is case-sensitive. With history ["shoes"], searching
     * "shoes" adds nothing, while "Shoes" adds a second tag. The whole list is written back to
     * Hawk on each addition.
     */
    private fun addSearchRecord(key: String) {
        var hasKey = false
        for (item in searchHistory) {
            if (item.keyword == key) {
                hasKey = true
            }
        }
        if (!hasKey) {
            val entity = HotKeyEntity()
            entity.keyword = key
            searchHistory.add(entity)
            adapter.addAndNotify(entity)
            Hawk.put<ArrayList<HotKeyEntity>>("HAWK_KEY_SEARCH_HISTORY", searchHistory)
        }
    }

    private val searchHistory = ArrayList<HotKeyEntity>()

    private fun getHotKey() {
        HttpApiModel().getHotKey(object : OnModelCallback<List<HotKeyEntity>> {

            override fun doFailed(message: String) {
            }

            override fun doSuccess(keys: List<HotKeyEntity>) {
                // An empty response hides the hot keyword area, and any other response shows it.
                if (keys.isEmpty()) {
                    findViewById<FlowTagLayout>(R.id.flow).visibility = View.GONE
                } else {
                    findViewById<FlowTagLayout>(R.id.flow).visibility = View.VISIBLE
                }
                // This local adapter shadows the history adapter field, so hot tags and history
                // tags stay in separate views.
                val adapter = TagAdapter<HotKeyEntity>(this@SearchActivity)
                adapter.setListener(object : TagAdapter.OnItemListener {
                    override fun onClick(data: String) {
                        findViewById<EditText>(R.id.et_search).setText(data)
                        findViewById<EditText>(R.id.et_search).setSelection(data.length)
                        // Unlike a history tap, a hot tag goes through search, so it is also saved
                        // to history.
                        search(data)
                    }
                })
                findViewById<FlowTagLayout>(R.id.flow).adapter = adapter
                adapter.onlyAddAll(keys)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code leaves the address label unchanged.
        if (requestCode == REQUEST_LOCATION && resultCode == AddressMapActivity.REUSLT_POI) {
            val result = data!!.getParcelableExtra<Parcelable>("PoiItem") as PoiItem
            findViewById<TextView>(R.id.tv_address).text = result.title
        }
    }

}
