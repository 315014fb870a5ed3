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
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, since window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = QsActivityGuidflshBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val attr = window.attributes
        attr.height = windowManager.defaultDisplay.height * 1
        // Width is the display width plus 100 px. For example, a 1080 px display gives 1180.
        attr.width = windowManager.defaultDisplay.width * 1 + 100
        window.attributes = attr

        // The close button is hidden only until the guide has been destroyed once, because
        // onDestroy clears this flag.
        if (SPUtils.getInstance().getBoolean("first_in_scan_guide", true)) {
            binding.btnClose.visibility = View.GONE
        } else {
            binding.btnClose.visibility = View.VISIBLE
        }

        val dds = ArrayList<Int>()
        val country = intent.getStringExtra("country")

        val txt_Cancel: String?
        val txt_Next: String?
        val txt_Finish: String?

        when (country) {
            "3" -> {
                dds.add(R.drawable.guide_vn_step_1)
                dds.add(R.drawable.guide_vn_step_2)
                dds.add(R.drawable.guide_vn_step_3)
                dds.add(R.drawable.guide_vn_step_4)
                txt_Cancel = "Hướng dẫn quét mã"
                txt_Next = "Bước tiếp theo"
                txt_Finish = "Tôi biết rồi"
            }

            "4" -> {
                dds.add(R.drawable.guide_in_step_1)
                dds.add(R.drawable.guide_in_step_2)
                dds.add(R.drawable.guide_in_step_3)
                dds.add(R.drawable.guide_in_step_4)
                txt_Cancel = "Panduan scan barcode"
                txt_Next = "Selanjutnya"
                txt_Finish = "Paham"
            }

            else -> {
                dds.add(R.drawable.guide_t_step_1)
                dds.add(R.drawable.guide_t_step_2)
                dds.add(R.drawable.guide_t_step_3)
                dds.add(R.drawable.guide_t_step_4)
                txt_Cancel = "คู่มือการเข้าสู่ระบบสแกนรหัส"
                txt_Next = "ขั้นตอนต่อไป"
                txt_Finish = "ฉันทราบแล้ว"
            }
        }
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = UpperGuidAdapter(dds)
        // The page number shown is 1-based, for example "… 1/4" on the first of four pages.
        binding.tvTitle.text = "$txt_Cancel  ${currentPage + 1}/${dds.size}"
        binding.btnNext.setOnClickListener {
            // Pressing Next on the last page pushes currentPage to dds.size, which finishes
            // instead of paging.
            currentPage++
            if (currentPage < dds.size) {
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
                // Swipes also update currentPage, so Next always continues from the page that is
                // visible.
                currentPage = position
                binding.btnNext.text = if (position == dds.size - 1) txt_Finish else txt_Next
                binding.tvTitle.text = "$txt_Cancel  ${currentPage + 1}/${dds.size}"
            }
        })
    }

    override fun onDestroy() {
        // This runs however the guide closes, marking it seen and sending the reset broadcast.
        SPUtils.getInstance().put("first_in_scan_guide", false)
        ScanBroadcaster.sendStateBroadcast(this, ".fl.env.reset")
        super.onDestroy()
    }

    /**
     * With back disabled, the only exits are Next past the last page or the close button.
     */
    override fun onBackPressed() {
        // 引导页不响应返回键
    }
}
