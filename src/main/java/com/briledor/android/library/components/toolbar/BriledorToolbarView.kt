package com.briledor.android.library.components.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonViewToolbarBinding
import com.briledor.android.library.utils.AppearanceUtils
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.show

class BriledorToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0): Toolbar(context, attrs, defStyleAttr) {
    /**
     * Attaches the inflated layout straight into this toolbar, so every child view below comes
     * from the binding.
     */
    private val binding = CommonViewToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // An XML title or subtitle reached Toolbar's own views from its constructor, before binding
        // existed: it moves to the layout's.
        title?.let { super.setTitle(null); setTitle(it) }
        subtitle?.let { super.setSubtitle(null); setSubtitle(it) }
    }

    var isBottomSeparatorVisible: Boolean
        get() = binding.bottomSeparatorToolbarView.visibility == VISIBLE
        set(value) {
            if (value) {
                binding.bottomSeparatorToolbarView.show()
            } else {
                binding.bottomSeparatorToolbarView.hide()
            }
        }

    /**
     * The title goes to the layout's own text view, not the one built into Toolbar.
     */
    override fun setTitle(resId: Int) {
        binding.titleTextView.setText(resId)
    }

    override fun setTitle(title: CharSequence?) {
        @Suppress("SENSELESS_COMPARISON") if (binding == null) return super.setTitle(title)
        binding.titleTextView.text = title
    }

    /**
     * Unlike the CharSequence overload, this leaves the subtitle's visibility as it is.
     */
    override fun setSubtitle(resId: Int) {
        binding.subtitleTextView.setText(resId)
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        @Suppress("SENSELESS_COMPARISON") if (binding == null) return super.setSubtitle(subtitle)
        // Only null hides the subtitle; an empty string keeps it visible.
        binding.subtitleTextView.visibility = if (subtitle != null)
            VISIBLE
        else
            GONE
        binding.subtitleTextView.text = subtitle
    }

    fun addEndToolbarItem(item: ToolbarItemView.Item) {
        // The view id is the item id, which later update and remove calls match on.
        ToolbarItemView(context).also { view ->
            view.id = item.id
            view.item = item
            AppearanceUtils.convertDpToPxInt(context, 78)
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
                binding.endMenuToolbarLinearLayout.addView(view, it)
            }
        }
        binding.endMenuToolbarLinearLayout.show()
    }

    fun addStartToolbarItem(item: ToolbarItemView.Item) {
        ToolbarItemView(context).also { view ->
            view.id = item.id
            view.item = item
            AppearanceUtils.convertDpToPxInt(context, 78)
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
                binding.startMenuToolbarLinearLayout.addView(view, it)
            }
        }
        binding.startMenuToolbarLinearLayout.show()
    }

    fun updateStartToolbarItem(item: ToolbarItemView.Item) {
        // Matches by view id: every child with that id is updated, and an unknown id changes
        // nothing.
        binding.startMenuToolbarLinearLayout.children.forEach {
            if (it is ToolbarItemView) {
                if (it.id == item.id) {
                    it.item = item
                }
            }
        }
    }

    fun updateEndToolbarItem(item: ToolbarItemView.Item) {
        binding.endMenuToolbarLinearLayout.children.forEach {
            if (it is ToolbarItemView) {
                if (it.id == item.id) {
                    it.item = item
                }
            }
        }
    }

    /**
     * ajoute un élément en début de barre de navigation de type return
     * @param id : identifiant de l'élément, disponible en en retour lors du clic de l'élément
     * @param label : texte de l'élément
     * @param labelRes : id de la ressource à utilisée en cas de label non défini
     * @param autoReturn : true (défaut) si le retour doit effectué une fermeture de l'écran (pile de navigation)
     * @param listener : listener à gérer (si autoReturn est false)
     */
    fun addReturnToolbarItem(
        id: Int,
        label: String? = null,
        labelRes: Int = R.string.common_return,
        autoReturn: Boolean = true,
        listener: ToolbarItemView.Listener? = null
    ) {
        (if (autoReturn) object : ToolbarItemView.Listener {
            override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) {
                (context as? Activity)?.onBackPressed()
            }
        } else listener).apply {
            // Inside apply, this is the chosen listener, which may be null.
            addStartToolbarItem(
                ToolbarItemView.Item(
                    id = id,
                    label = label,
                    labelRes = labelRes,
                    iconRes = R.drawable.ic_arrow_back_dark_24,
                    listener = this
                )
            )
        }
    }

    fun removeEndToolbarItem(id: Int) {
        // indexOfFirst gives -1 when no child has the id, so the check turns a missing id into a
        // no-op. Only the first match is removed.
        binding.endMenuToolbarLinearLayout.children.indexOfFirst { it.id == id }.apply {
            if (this >= 0 && this < binding.endMenuToolbarLinearLayout.childCount) {
                binding.endMenuToolbarLinearLayout.removeViewAt(this)
            }
        }
    }

    fun removeStartToolbarItem(id: Int) {
        binding.startMenuToolbarLinearLayout.children.indexOfFirst { it.id == id }.apply {
            if (this >= 0 && this < binding.startMenuToolbarLinearLayout.childCount) {
                binding.startMenuToolbarLinearLayout.removeViewAt(this)
            }
        }
    }

    /**
     * défini une vue qui va être supperposée à la barre de navigation
     * @param view : vue à supperposer
     */
    fun setContentView(view: View) {
        // Title and subtitle stay hidden afterwards; nothing here shows them again.
        binding.titleTextView.hide()
        binding.subtitleTextView.hide()
        // Any earlier content view is replaced, never stacked.
        binding.contentToolbarFrameLayout.removeAllViews()
        binding.contentToolbarFrameLayout.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * applique une vue de recherche à la barre de navigation
     * @param listener : listener de saisie de recherche à notifier
     * @param searchLogoRes : ressource du logo à afficher dans la barre de recherche
     * @param isBottomSeparatorVisible : true (défaut) si un séparateur est à afficher en bas de la barre
     * @return la vue de recherche (SearchView)
     */
    fun setSearchView(listener: SearchView.Listener, searchLogoRes: Int, isBottomSeparatorVisible: Boolean = true): SearchView =
        SearchView(context).apply {
            // on associe l'écouteur d'événement
            this.listener = listener

            // on associe le logo de la vue de recherche
            logoSearch = searchLogoRes

            // on supperpose en tant que vue de navigation
            setContentView(this)

            // on ajoute (ou pas) le séparateur de fin de la barre de navigation
            this@BriledorToolbarView.isBottomSeparatorVisible = isBottomSeparatorVisible
        }

    fun setToolbarBackgroundColor(@ColorRes colorRes: Int? = null, @ColorInt color: Int? = null) =
        if (colorRes != null || color != null) {
            // colorRes wins when both are given. When neither is given, the background is left
            // unchanged.
            binding.rootToolbarConstraintLayout.setBackgroundColor(if (colorRes != null) ContextCompat.getColor(context, colorRes) else color ?: 0)
        } else Unit
}
