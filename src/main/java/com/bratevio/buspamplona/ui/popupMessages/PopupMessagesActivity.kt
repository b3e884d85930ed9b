/*
 * Shows a swipeable set of message images, reading the image list and message id from the
 * launching Intent. setupView adds one ImageView per MessageModel to the flipper, configures the
 * more-info button for the displayed image, installs swipe handling and wires the close button.
 * After every swipe the button is reconfigured from the model at the flipper's current child, so
 * child indices must match list indices.
 */
package com.bratevio.buspamplona.ui.popupMessages

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bratevio.buspamplona.databinding.ActivityPopupMessagesBinding
import com.bratevio.buspamplona.model.domain.MessageModel
import com.bratevio.buspamplona.utils.customviews.CustomViewFlipper
import unnamed.gone
import unnamed.visible

class PopupMessagesActivity: AppCompatActivity() {

    private lateinit var binding: ActivityPopupMessagesBinding
    private lateinit var flipper: CustomViewFlipper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPopupMessagesBinding.inflate(layoutInflater)
        flipper = binding.viewFlipper

        // A missing or non-list "imageList" extra makes this cast throw, while a missing
        // "messageId" defaults to 0.
        val imageList = (intent.getSerializableExtra("imageList") as MutableList<MessageModel>)
        val id = intent.getIntExtra("messageId", 0)
        setupView(imageList, id)

        setContentView(binding.root)
    }

    private fun setupView(imageList: List<MessageModel>, id: Int) {
        setupImages(imageList, id)
        setupButtonVisibility(imageList)
        setupFlipperAction(imageList)
        setupActionClose()
    }

    /**
     * Views are added in list order, so flipper child i shows imageList[i]. The image URL combines
     * the message id with each model's image name.
     */
    private fun setupImages(imageList: List<MessageModel>, id: Int) {
        imageList.forEach { model ->
            val imageView = ImageView(this)
            Glide.with(this).load("https://app.example/uploads/mensajes/${id}/${model.image}").into(imageView)
            flipper.addView(imageView)
        }
    }

    private fun setupButtonVisibility(imageList: List<MessageModel>) {
        imageList[flipper.displayedChild]
            .also { model ->
                when (model.url.isNullOrEmpty()) {
                    true -> binding.actionMoreInfo.gone()
                    false -> {
                        binding.actionMoreInfo.visible()
                        // The click handler captures this model and is replaced on each call, so
                        // it opens the URL of the image currently shown.
                        binding.actionMoreInfo.setOnClickListener {
                            val intent = Intent(Intent.ACTION_VIEW)
                                .apply { data = Uri.parse(model.url) }
                            startActivity(intent)
                        }
                    }
                }
            }
    }

    private fun setupFlipperAction(imageList: List<MessageModel>) {
        flipper.setOnTouchListener(object : View.OnTouchListener {
            // This is the X position where the touch began, kept from ACTION_DOWN until ACTION_UP.
            var initX = 0f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initX = event.x
                        // Returning true on DOWN keeps the rest of the gesture, including
                        // ACTION_UP, coming to this listener.
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        // A positive delta means a leftward swipe. For example, down at 300 and up
                        // at 250 gives 50, so the next image shows. Up at 305 gives -5, which is
                        // inside the 10-pixel dead zone, so nothing flips.
                        val deltaX = initX - event.x
                        when {
                            deltaX > 10f -> flipper.showNext()
                            deltaX < -10f -> flipper.showPrevious()
                        }
                        // This runs even without a flip, in which case it simply reapplies the
                        // button state for the same image.
                        setupButtonVisibility(imageList)
                        true
                    }
                    else -> false
                }
            }
        })
    }

    private fun setupActionClose() {
        binding.actionClose.setOnClickListener { finish() }
    }

}
