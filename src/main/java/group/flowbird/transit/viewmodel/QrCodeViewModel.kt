/*
 * Shows a bought product's QR code, redrawing it in a loop while shown, and keeps the brightness
 * to restore afterwards. setProduct must come first, because getQrCode reads its product and needs
 * the data block id. The current brightness should be passed before getQrCode, since
 * setCurrentBrightness is ignored while a refresh job exists. stopQrCode cancels the loop and
 * posts the saved brightness back.
 */
package group.flowbird.transit.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import group.flowbird.easytick.sdk.LordenoProxy
import group.flowbird.mpp.ApplicationParkeon
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lordeno.response.model.datablock.BoughtProduct
import javax.inject.Inject

/**
 * The QR code of a ticket shown for inspection. The code holds the time, so it is drawn again
 * every [REFRESH_MILLIS] while shown; the screen is at full brightness meanwhile.
 */
class QrCodeViewModel : CreateBasketViewModel() {

    @Inject
    lateinit var lordenoProxyForGenerateQrCode: LordenoProxy

    val productLiveData: MutableLiveData<BoughtProduct> = MutableLiveData()
    val isNeedQrCode: MutableLiveData<Boolean> = MutableLiveData()
    val qrData: MutableLiveData<Bitmap> = MutableLiveData()
    val brightnessLiveData: MutableLiveData<Float> = MutableLiveData()
    private val trackEventQrCode: MutableLiveData<Unit> = MutableLiveData()
    val trackEventQrCodeLiveData: LiveData<Unit> = trackEventQrCode

    private var initialBrightness: Float? = null
    private var qrJob: Job? = null

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun setProduct(product: BoughtProduct) {
        productLiveData.value = product
        // The code is needed only when the data block content has an id, and getQrCode uses that
        // same id.
        isNeedQrCode.value = product.dataBlock?.dataBlockContent?.id != null
    }

    fun setCurrentBrightness(brightness: Float?) {
        // Ignored while a job exists, so the full brightness set by getQrCode is never saved as
        // the level to restore.
        if (qrJob == null) initialBrightness = brightness
    }

    fun getQrCode(size: Int) {
        val content = productLiveData.value?.dataBlock?.dataBlockContent ?: return
        val id = content.id ?: return
        // Cancels a previous loop, so repeated calls (for example with a new size) leave a single
        // job drawing.
        qrJob?.cancel()
        brightnessLiveData.value = FULL_BRIGHTNESS
        trackEventQrCode.value = Unit
        qrJob = viewModelScope.launch {
            while (isActive) {
                // A null bitmap keeps the last code on screen. The loop runs on viewModelScope, so
                // it also ends when the view model is cleared.
                lordenoProxyForGenerateQrCode.generateQrCode(id, content.operatorId, size, ErrorCorrectionLevel.M)?.let { qrData.value = it }
                delay(REFRESH_MILLIS)
            }
        }
    }

    fun stopQrCode() {
        qrJob?.cancel()
        qrJob = null
        // Nothing is posted when no brightness was saved.
        initialBrightness?.let { brightnessLiveData.value = it }
    }

    private companion object {
        const val FULL_BRIGHTNESS = 1f
        const val REFRESH_MILLIS = 10_000L
    }
}
