/*
 * Shows a full-screen, four-step scan guide in a ViewPager2, with images and texts picked by the
 * country extra. The Next button and swipes both move a shared currentPage. The page callback
 * keeps it in step with the pager and uses it to update the title counter and button label. The
 * close button appears only after the guide has been destroyed at least once, because onDestroy
 * records that in SPUtils; onDestroy also broadcasts a reset to the floating window.
 */
package com.quamedex.autologin.qrscan.ui

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import qrscan.QrScanController as ScanBroadcaster
import com.quamedex.autologin.qrscan.R
import com.quamedex.autologin.qrscan.databinding.QsActivityGuidflshBinding
import com.luck.picture.lib.tools.SPUtils

internal class ScanUsageGuideActivity : AppCompatActivity() {
    private lateinit var binding: QsActivityGuidflshBinding
    /**
     * Index of the shown page, written by Next clicks and by onPageScrolled; reaching the image
     * count ends the guide.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call comes before the
        // layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = QsActivityGuidflshBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val attr = window.attributes
        // Height matches the display and width exceeds it by 100 pixels, for example 1180 on a
        // display 1080 pixels wide.
        attr.height = windowManager.defaultDisplay.height * 1
        attr.width = windowManager.defaultDisplay.width * 1 + 100
        window.attributes = attr

        // Until the flag is stored as false, the close button is hidden and the back key does
        // nothing, so a first-time viewer can leave only by paging to the end.
        if (SPUtils.getInstance().getBoolean("first_in_scan_guide", true)) {
            binding.btnClose.visibility = View.GONE
        } else {
            binding.btnClose.visibility = View.VISIBLE
        }

        val guideImages = ArrayList<Int>()
        // Each country value picks four step images with matching title and button texts. Any
        // value other than "3" or "4", null included, falls to the last set.
        val country = intent.getStringExtra("country")

        val titleText: String?
        val nextText: String?
        val finishText: String?

        when (country) {
            "3" -> {
                guideImages.add(R.drawable.guide_vn_step_1)
                guideImages.add(R.drawable.guide_vn_step_2)
                guideImages.add(R.drawable.guide_vn_step_3)
                guideImages.add(R.drawable.guide_vn_step_4)
                titleText = "Hướng dẫn quét mã"
                nextText = "Bước tiếp theo"
                finishText = "Tôi biết rồi"
            }

            "4" -> {
                guideImages.add(R.drawable.guide_in_step_1)
                guideImages.add(R.drawable.guide_in_step_2)
                guideImages.add(R.drawable.guide_in_step_3)
                guideImages.add(R.drawable.guide_in_step_4)
                titleText = "Panduan scan barcode"
                nextText = "Selanjutnya"
                finishText = "Paham"
            }

            else -> {
                guideImages.add(R.drawable.guide_t_step_1)
                guideImages.add(R.drawable.guide_t_step_2)
                guideImages.add(R.drawable.guide_t_step_3)
                guideImages.add(R.drawable.guide_t_step_4)
                titleText = "คู่มือการเข้าสู่ระบบสแกนรหัส"
                nextText = "ขั้นตอนต่อไป"
                finishText = "ฉันทราบแล้ว"
            }
        }
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = UpperGuidAdapter(guideImages)
        binding.tvTitle.text = "$titleText  ${currentPage + 1}/${guideImages.size}"
        binding.btnNext.setOnClickListener {
            // Pressing Next on the last page pushes currentPage to guideImages.size, which finishes
            // instead of paging.
            currentPage++
            if (currentPage < guideImages.size) {
                binding.viewPager.currentItem = currentPage
            } else {
                finish()
            }
        }
        binding.btnClose.setOnClickListener { finish() }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                currentPage = position
                // On the last page the button shows finishText; with four images that is position
                // 3, and the title shows 4/4.
                binding.btnNext.text = if (position == guideImages.size - 1) finishText else nextText
                binding.tvTitle.text = "$titleText  ${currentPage + 1}/${guideImages.size}"
            }
        })
    }

    override fun onDestroy() {
        SPUtils.getInstance().put("first_in_scan_guide", false)
        ScanBroadcaster.sendStateBroadcast(this, ".fl.env.reset")
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 引导页不响应返回键
    }
}
