/*
 * Shows a rented account's equipment as a category list beside an image grid, with keyword search
 * and full-screen image preview. Equipment is taken from RentEquipCache by rentId and handed to
 * the view model. The view model's categories fill the category list and pick a starting category.
 * Each selection yields an attribute whose imgType chooses the grid layout and which of three
 * adapters is attached. Search text is passed to whichever adapter is currently attached, and
 * tapping a grid item opens a browser over that adapter's image URLs with query strings removed.
 */
package com.quamedex.modulerent.ui.rent

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Filterable
import draratia.ResourceUtils
import draratia.lazyActivityString
import draratia.setDebouncedClickListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.entity.GameAttribute
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.widget.GridSpacingItemDecoration
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.EquipmentCategoryAdapter
import com.quamedex.modulerent.adapter.EquipmentFullAdapter
import com.quamedex.modulerent.databinding.ActivityRentAccountEquipmentBinding
import com.quamedex.modulerent.util.RentEquipCache
import com.maning.imagebrowserlibrary.MNImageBrowser

class RentAccountEquipmentActivity :
    BaseAppCompatActivity<RentEquipmentVM, ActivityRentAccountEquipmentBinding>() {

    /**
     * Category to preselect; when empty, the first category in the list is selected instead.
     */
    private val equipmentTypeId by lazyActivityString("equipmentTypeId")
    /**
     * Key used to look up the cached equipment; if nothing is cached under it, the activity
     * finishes.
     */
    private val rentId by lazyActivityString("rentId")
    private lateinit var categoryAdapter: EquipmentCategoryAdapter
    private lateinit var squareAdapter: EquipmentFullAdapter
    private lateinit var horizontalAdapter: EquipmentFullAdapter
    /**
     * Each grid shape has its own adapter kept for the activity's life, so switching categories
     * only swaps which one is attached to the grid.
     */
    private lateinit var verticalAdapter: EquipmentFullAdapter

    override fun initView() {
        super.initView()
        binding.titleBar.setTitleColor(resources.getColor(R.color.color_df_black))
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        categoryAdapter = EquipmentCategoryAdapter()
        binding.categoryList.adapter = categoryAdapter
        squareAdapter = EquipmentFullAdapter(R.layout.rent_rv_item_equipment_info_square, 1)
        horizontalAdapter = EquipmentFullAdapter(R.layout.rent_rv_item_equipment_info_horizontal_rectangle, 2)
        verticalAdapter = EquipmentFullAdapter(R.layout.rent_rv_item_equipment_info_vertical_rectangle, 3)
        // The lateinit adapters must be assigned above before initEvent registers click listeners
        // on them. A missing cache entry finishes the activity instead of loading equipment.
        RentEquipCache.getEquipment(rentId)?.let {
            viewModel.loadEquipment(it)
        } ?: finish()
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {}
        })
        categoryAdapter.setOnItemClickListener { _, _, position ->
            val categoryVO = categoryAdapter.data[position]
            // Categories without an id are ignored, so neither the view model nor the highlighted
            // row changes.
            val categoryId = categoryVO.categoryId ?: return@setOnItemClickListener
            viewModel.selectCategory(categoryId)
            categoryAdapter.setSelectedPosition(position)
        }
        // Each grid's handler passes all of that adapter's image URLs plus the tapped position, so
        // the preview opens on the tapped item and can move through the rest; an empty list does
        // nothing.
        verticalAdapter.setOnItemClickListener { _, view, position ->
            val urls =
                verticalAdapter.data.let { it.takeIf { it.isNotEmpty() }?.map { it.imgUrl } ?: return@setOnItemClickListener }
            showImagePreview(urls, view, position)
        }
        horizontalAdapter.setOnItemClickListener { _, view, position ->
            val urls =
                horizontalAdapter.data.let { it.takeIf { it.isNotEmpty() }?.map { it.imgUrl } ?: return@setOnItemClickListener }
            showImagePreview(urls, view, position)
        }
        squareAdapter.setOnItemClickListener { _, view, position ->
            val urls =
                squareAdapter.data.let { it.takeIf { it.isNotEmpty() }?.map { it.imgUrl } ?: return@setOnItemClickListener }
            showImagePreview(urls, view, position)
        }
        viewModel.categories.observe(this) {
            if (it.isNotEmpty()) {
                // With a preset id, every category whose id matches is flagged selected, and that
                // id is requested even if no category matches. Otherwise the first category is
                // flagged and requested, e.g. categories [A, B] with no preset select A. An empty
                // list is ignored.
                if (equipmentTypeId.isNotEmpty()) {
                    it.forEach {
                        if (it.categoryId == equipmentTypeId) {
                            it.isSelected = true
                        }
                    }

                    categoryAdapter.setList(it)
                    viewModel.selectCategory(equipmentTypeId)
                } else {
                    val firstCategory = it.first()
                    firstCategory.isSelected = true
                    categoryAdapter.setList(it)
                    viewModel.selectCategory(firstCategory.categoryId)
                }
            }
        }

        viewModel.attribute.observe(this) {
            updateEquipmentList(it)
        }
        binding.clearButton.setOnClickListener {
            //清空文本
            binding.searchInput.setText("", false)
            // Reapplying the filter with an empty keyword refreshes the grid after the text is
            // cleared.
            filterEquipment()
        }

        binding.searchButton.setDebouncedClickListener {
            filterEquipment()
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The clear button is shown only while the input holds text.
            override fun afterTextChanged(s: Editable) {
                if (binding.searchInput.text.isNullOrEmpty()) {
                    binding.clearButton.visibility = View.GONE
                } else {
                    binding.clearButton.visibility = View.VISIBLE
                }
            }
        })
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterEquipment()
            }
            // Returning false lets the default editor action handling run after filtering.
            false
        }
    }

    /**
     * Filters whichever adapter the grid currently holds; if none is attached or it is not
     * Filterable, nothing happens.
     */
    private fun filterEquipment() {
        val keyword = binding.searchInput.text.toString()
        (binding.equipmentList.adapter as? Filterable)?.run { filter.filter(keyword) }
    }

    private fun showImagePreview(
        urls: List<String>,
        view: View,
        position: Int
    ) {
        val list = arrayListOf<String>()
        urls.forEach {
            // Query strings are cut before previewing, e.g. a.jpg?w=200 becomes a.jpg.
            if (it.contains("?")) {
                list += it.substring(0, it.indexOf("?"))
            } else {
                list += it
            }
        }
        MNImageBrowser.with(this)
            .setImageEngine(GlideImageLoader())
            .setImageList(ArrayList(list))
            .setCurrentPosition(position)
            .setFullScreenMode(true)
            .setIndicatorHide(true)
            .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
            .show(view)
    }

    private fun updateEquipmentList(it: GameAttribute) {

        // 移除所有 ItemDecoration
        val count = binding.equipmentList.itemDecorationCount
        for (i in 0 until count) {
            binding.equipmentList.removeItemDecoration(binding.equipmentList.getItemDecorationAt(i))
        }
        // imgType 0 shows squares three per row, 1 shows horizontal rectangles two per row, and 2
        // shows vertical rectangles three per row, each with 10dp spacing; any other value leaves
        // the layout manager and adapter unchanged.
        when (it.imgType) {
            0 -> {
                binding.equipmentList.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
                binding.equipmentList.addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dp(this, 10f), true))
                binding.equipmentList.adapter = squareAdapter
                squareAdapter.setList(it.gameAttributeDataList)
            }

            1 -> {
                binding.equipmentList.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
                binding.equipmentList.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dp(this, 10f), true))
                binding.equipmentList.adapter = horizontalAdapter
                horizontalAdapter.setList(it.gameAttributeDataList)
            }

            2 -> {
                binding.equipmentList.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
                binding.equipmentList.addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dp(this, 10f), true))
                binding.equipmentList.adapter = verticalAdapter
                verticalAdapter.setList(it.gameAttributeDataList)
            }
        }
    }

    /**
     * Builds the screen's view binding from the activity's layout inflater.
     */
    override fun getViewBinding(): ActivityRentAccountEquipmentBinding {
        return ActivityRentAccountEquipmentBinding.inflate(layoutInflater)
    }
}
