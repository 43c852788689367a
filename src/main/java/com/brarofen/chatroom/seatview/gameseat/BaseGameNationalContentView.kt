/*
 * Hosts one game view inside a container under a tip text, choosing the game by the id given to
 * setData. Each game id maps to a child view found by a string tag. If no child has that tag, a
 * runnable posted to the container clears it, creates and tags the child, then feeds it the stored
 * cid, baseId, role and status; otherwise the existing child is updated at once. Later calls reach
 * the child by the same tag, so they only act after a setData or initFindElementData for that game
 * has created it. The view must sit in a RelativeLayout, since setMargin casts its layout params.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.GameData
import com.brarofen.chatroom.bean.typebean.GameInfo
import com.brarofen.chatroom.bean.typebean.TypeId33Type102
import com.brarofen.chatroom.bean.typebean.TypeId33Type103
import com.brarofen.chatroom.bean.typebean.TypeId33Type98Data

class BaseGameNationalContentView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var tvGameTip: TextView
    private lateinit var flGameContent: FrameLayout


    /**
     * This init runs before the property initializers below it, so any value setContentView wrote
     * to those fields would be reset by them; the lateinit views have no initializer and are safe
     * to assign here.
     */
    init {
        setContentView()
    }

    private var cid:Int = 0
    private var baseId:Int = 0
    private var gameId:Int = 0
    private var role:Int = 2
    private var gameStatus:Int = 0
    /**
     * Recorded by updateTitleWidth and handed to each newly created find-element view; stays 0 if
     * updateTitleWidth was not called before that view is built.
     */
    private var llStepsStatusWidth:Int = 0

    private fun setContentView() {
        // Inflating with this as root attaches the layout directly, so initView can find its ids
        // on this view.
        LayoutInflater.from(context).inflate(getGameLayoutId(),this)
        initView()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_type_43_game_content_view
    }

    fun initView() {
        tvGameTip = findViewById(R.id.tvGameTip)
        flGameContent = findViewById(R.id.flGameContent)
    }

    fun setGameTips(topTip: String) {
        tvGameTip.text = topTip
    }


    fun updateTitleWidth(llStepsStatusWidth: Int) {
        // The params object is changed in place without setLayoutParams, so the new width shows
        // only when the tip text is next laid out.
        var layoutParams: ViewGroup.LayoutParams = tvGameTip.layoutParams
        layoutParams.width  = llStepsStatusWidth
        this.llStepsStatusWidth = llStepsStatusWidth
    }

    /**
     * Fields are stored before dispatch because the posted runnables read cid, baseId, role and
     * gameStatus when they run, so a second setData before the post runs gives the new child the
     * latest values. gameInfo, by contrast, is captured per call.
     */
    open fun setData(cid: Int, baseId: Int, gameid: Int, role: Int, status: Int, gameInfo: GameInfo) {
        this.cid = cid
        this.baseId = baseId
        gameId = gameid
        this.role = role
        gameStatus = status
        // Any other id only updates the stored fields and leaves the current child as it is.
        when(gameid) {
            1 -> {
                updateQuestionView(gameInfo)
                // Ids 1 to 3 get 17.5dp side margins and a fixed 122.5dp height; id 4 gets no
                // margin and wraps its content.
                setMargin(DimensionUtil.dp2px(17.5f),DimensionUtil.dp2px(122.5f))
            }
            2 -> {
                updateGuessData(gameInfo)
                setMargin(DimensionUtil.dp2px(17.5f),DimensionUtil.dp2px(122.5f))
            }
            3 -> {
                //拔河游戏
                updateTugData(gameInfo)
                setMargin(DimensionUtil.dp2px(17.5f),DimensionUtil.dp2px(122.5f))
            }
            4 -> {
                updateElementData(gameInfo)
                setMargin(DimensionUtil.dp2px(0f),ViewGroup.LayoutParams.WRAP_CONTENT)

            }

        }
    }

    private fun setMargin(margin: Int,mHeight: Int) {
        // Changed in place; the cast fails if this view has no RelativeLayout params.
        var layoutParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        layoutParams.height = mHeight
    }


    /**
     * 更新我的游戏信息
     */
    open fun updateMyGameInfo(gameid: Int, myGameData: GameData?) {
        // Null data is ignored, and only ids 1 and 2 are handled, each only when its child view
        // already exists.
        if (myGameData != null) {
            when(gameid) {
                1 -> {
                    var questionView = flGameContent.findViewWithTag<BaseGameQuestionView>("requestionId")
                    questionView?.updateMyGameInfo(myGameData)
                }
                2 -> {
                    var guessView = flGameContent.findViewWithTag<BaseGameGuessView>("guessId")
                    guessView?.updateMyGameInfo(myGameData)
                }
            }
        }
    }


    /**
     * 更新题目内容
     */
    private fun updateQuestionView(gameInfo: GameInfo) {
        var questionView = flGameContent.findViewWithTag<BaseGameQuestionView>("requestionId")
        if (questionView == null) {
            // Creation is deferred, so two calls before the post runs both miss the tag and post
            // twice; the later runnable's removeAllViews drops the first child, leaving one.
            flGameContent.post(Runnable {
                kotlin.run {
                    // Clearing first removes the child of a previous game when the id changes, so
                    // the container holds at most one game view.
                    flGameContent.removeAllViews()
                    var questionView = BaseGameQuestionView(context)
                    questionView.tag = "requestionId"
                    flGameContent.addView(questionView)
                    questionView.setData(cid, baseId, role, gameStatus, gameInfo)
                }
            })
        } else {
            questionView.setData(cid, baseId,role,gameStatus,gameInfo)
        }
    }

    /**
     * 更新猜拳内容
     */
    private fun updateGuessData(gameInfo: GameInfo) {
        var guessView = flGameContent.findViewWithTag<BaseGameGuessView>("guessId")
        if (guessView == null) {
            flGameContent.post(Runnable {
                kotlin.run {
                    flGameContent.removeAllViews()
                    var guessView = BaseGameGuessView(context)
                    guessView.tag = "guessId"
                    flGameContent.addView(guessView)
                    guessView.setData(cid, baseId, role, gameStatus, gameInfo)
                }
            })
        } else {
            guessView.setData(cid, baseId,role,gameStatus,gameInfo)
        }
    }

    /**
     * 拔河游戏
     */
    private fun updateTugData(gameInfo: GameInfo) {
        var tugView = flGameContent.findViewWithTag<BaseGameTugView>("tugId")
        if (tugView == null) {
            flGameContent.post(Runnable {
                kotlin.run {
                    flGameContent.removeAllViews()
                    var tugView = BaseGameTugView(context)
                    tugView.tag = "tugId"
                    flGameContent.addView(tugView)
                    tugView.setData(cid, baseId, role, gameStatus, gameInfo)
                }
            })
        } else {
            tugView.setData(cid, baseId,role,gameStatus,gameInfo)
        }
    }



    /**
     * 找元素游戏
     */
    private fun updateElementData(gameInfo: GameInfo) {
        var findElementView = flGameContent.findViewWithTag<BaseGameFindElementView>("findElementId")
        if (findElementView == null) {
            flGameContent.post(Runnable {
                kotlin.run {
                    flGameContent.removeAllViews()
                    var findElementView = BaseGameFindElementView(context)
                    findElementView.tag = "findElementId"
                    flGameContent.addView(findElementView)
                    // The width is applied before setData so the new view is sized before it first
                    // shows data.
                    findElementView.updateViewGameDespWidth(llStepsStatusWidth)
                    findElementView.setData(cid, baseId, role, gameStatus, gameInfo)
                }
            })
        } else {
            findElementView.setData(cid, baseId,role,gameStatus,gameInfo)
        }
    }


    /**
     * Builds the find-element view the same way updateElementData does, but feeds it only this
     * message's data and never calls its setData.
     */
    fun initFindElementData(typeId33Type102: TypeId33Type102) {
        var findElementView = flGameContent.findViewWithTag<BaseGameFindElementView>("findElementId")
        if (findElementView == null) {
            flGameContent.post(Runnable {
                kotlin.run {
                    flGameContent.removeAllViews()
                    var findElementView = BaseGameFindElementView(context)
                    findElementView.tag = "findElementId"
                    flGameContent.addView(findElementView)
                    findElementView.updateViewGameDespWidth(llStepsStatusWidth)
                    findElementView.initFindElementData(typeId33Type102.data)
                }
            })
        } else {
            findElementView.initFindElementData(typeId33Type102.data)
        }
    }

    fun updateFindElementData(typeId33Type103: TypeId33Type103) {
        var findElementView = flGameContent.findViewWithTag<BaseGameFindElementView>("findElementId")
        // If the view does not exist yet, including while its creation is still waiting in a
        // posted runnable, the update is dropped.
        if (findElementView != null) {
            findElementView.updateFindElementData(typeId33Type103.data)
        }
    }

    fun updateMyScoreData(typeId33Type98Data: TypeId33Type98Data) {
        // Like updateFindElementData, the score is dropped when no find-element view is attached.
        var findElementView = flGameContent.findViewWithTag<BaseGameFindElementView>("findElementId")
        if (findElementView != null) {
            findElementView.updateMyScoreData(typeId33Type98Data)
        }
    }




}
