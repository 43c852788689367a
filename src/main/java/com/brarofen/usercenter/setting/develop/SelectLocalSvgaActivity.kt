/*
 * Lets a developer pick a local file or type a path, then opens ComputeSvgaMemerySizeActivity to
 * measure that file. The button's tag holds the mode. The text watcher sets it from whether the
 * path field is empty, and the click handler reads it to choose between the system file picker and
 * the measuring screen. A picked file's absolute path is written into the field, which switches
 * the mode to measuring.
 */
package com.brarofen.usercenter.setting.develop

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.UriUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.usercenter.databinding.UcActivitySelectLocalSvgaBinding

class SelectLocalSvgaActivity : BaseBindingActivity<UcActivitySelectLocalSvgaBinding>() {

    private lateinit var selectLocalFileLauncher: ActivityResultLauncher<Intent>

    override fun setUpView() {

        setToolbar(this, "选择手机本地svga文件")

        // The callback turns the returned content Uri into a File through UriUtils and puts its
        // absolute path into the field; that setText fires afterTextChanged, so the button
        // switches to measure mode on its own.
        selectLocalFileLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->

                if (result.resultCode == RESULT_OK && result.data != null) {
                    val selectedFileUri: Uri? = result.data!!.data
                    val selectedFile = UriUtils.uri2File(selectedFileUri)
                    binding.etInputFilePath.setText(selectedFile.absolutePath)
                }
            }

        // Tag 1: pick a file, tag 2: measure the selected file
        binding.btnSelect.tag = 1

        binding.etInputFilePath.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Null or empty text gives tag 1 (pick); any non-empty text gives tag 2, including
                // a hand-typed path, which is not checked for existence here.
                if (s == null || s.isEmpty()) {
                    binding.btnSelect.tag = 1
                    binding.btnSelect.text = "选择本地需要播放的Svga文件"
                } else {
                    binding.btnSelect.tag = 2
                    binding.btnSelect.text = "检测Svga内存大小"
                }
            }
        })

        // Clearing the text fires afterTextChanged, which puts the button back into pick mode.
        binding.btnClearSvgaFilePath.setOnClickListener {
            binding.etInputFilePath.setText("")
        }

        binding.btnSelect.setOnClickListener {
            // The tag is Any?, so this compares the boxed Int by equality; any tag other than 1
            // counts as measure mode.
            val isSelect = binding.btnSelect.tag == 1
            if (isSelect) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                selectLocalFileLauncher.launch(intent)
            } else {
                // PLAY_TYPE 0 goes with a local file path here; SvgaCategoryListFragment sends 1
                // with fields taken from a list item.
                val intent = Intent(this, ComputeSvgaMemerySizeActivity::class.java)
                intent.putExtra(
                    "PLAY_TYPE", 0
                )
                intent.putExtra("PLAY_SVGA_PATH", binding.etInputFilePath.getContent())
                // A negative request code means no result is delivered back, so this behaves like
                // a plain startActivity.
                startActivityForResult(intent, -1, null)
            }
        }

    }

    override fun setUpListener() {

    }

    override fun observeState() {

    }
}
