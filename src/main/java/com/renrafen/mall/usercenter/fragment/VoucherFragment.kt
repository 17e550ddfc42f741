/*
 * Shows a paged list of one voucher type inside a host screen, with data supplied by
 * VoucherListPresenter through the VoucherListView callbacks. onViewCreated binds the views, reads
 * the type argument set by newInstance, then starts the first presenter.refresh(); pulling up for
 * more calls presenter.loadMore(). Each non-empty page the presenter returns reaches showVouchers,
 * which appends it to the adapter and passes the page notice to VoucherMainActivity. An empty
 * result shows the empty view only when nothing has been shown yet. The lifecycle overrides wrap
 * their super calls with NBS session reports.
 */
package com.renrafen.mall.usercenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.renrafen.mall.mvp.PageHost
import com.renrafen.mall.uibase.fragment.BaseFragment
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.R2
import com.renrafen.mall.usercenter.activity.VoucherMainActivity
import com.renrafen.mall.usercenter.adapter.VoucherListAdapter
import com.renrafen.mall.usercenter.bean.voucher.VoucherListDetail
import com.renrafen.mall.usercenter.bean.voucher.VoucherTabList
import com.renrafen.mall.usercenter.voucher.VoucherListPresenter
import com.renrafen.mall.usercenter.voucher.VoucherListView
import com.lzh.compiler.parceler.Parceler
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@NBSInstrumented
class VoucherFragment : BaseFragment<VoucherListPresenter>(), VoucherListView {
    /**
     * Bound by ButterKnife in onViewCreated; like the other two bound views it is lateinit, so
     * reading it before binding throws.
     */
    @BindView(R2.id.loadingView)
    lateinit var loadingView: SmartRefreshLayout

    @BindView(R2.id.empty)
    lateinit var empty: View

    @BindView(R2.id.listView)
    lateinit var listView: RecyclerView
    private lateinit var adapter: VoucherListAdapter
    /**
     * Holds only the latest non-empty page, not the whole list; showVouchers uses it just to know
     * whether anything has been shown already.
     */
    private var voucherList: List<VoucherListDetail.VoucherDetail>? = null
    private var mVoucherType: String? = null

    /**
     * Returns null before onViewCreated has read the arguments.
     */
    override fun getVoucherType(): String? = mVoucherType

    override fun getRefreshLayout(): SmartRefreshLayout = loadingView

    // The loading overlay belongs to the hosting screen.
    override fun onConfirm() {
        (activity as? PageHost)?.onConfirm()
    }

    override fun onDismiss2() {
        (activity as? PageHost)?.onDismiss2()
    }

    fun showEmpty() {
        empty.visibility = View.VISIBLE
        listView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin("com.renrafen.mall.usercenter.fragment.VoucherFragment", "com.renrafen.mall.usercenter.fragment.VoucherFragment", container)
        val inflate = inflater.inflate(R.layout.uc_fragment_voucher_page, null)
        NBSFragmentSession.fragmentOnCreateViewEnd("com.renrafen.mall.usercenter.fragment.VoucherFragment", "com.renrafen.mall.usercenter.fragment.VoucherFragment")
        return inflate;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // Assigned before presenter.refresh() runs. It is null when the fragment was created
        // without newInstance.
        mVoucherType = arguments?.getString("type")
        adapter = VoucherListAdapter(this)
        // Pull-down refresh is off, so the list only grows through load-more pages appended to the
        // adapter.
        loadingView.setEnableRefresh(false)
        loadingView.setEnableLoadMore(true)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
        presenter.refresh()
        loadingView.setOnLoadMoreListener {
            presenter.loadMore()
        }
    }

    override fun createPresenter(): VoucherListPresenter = VoucherListPresenter(this)

    override fun showVouchers(t: VoucherListDetail?) {
        // Results that arrive while isViewActive() is false are dropped without touching the views
        // or the adapter.
        if (!isViewActive()) {
            return
        }

        val vouchers = t?.card_list

        // Example: a first page of 10 vouchers, then an empty second page leaves voucherList
        // non-empty, so the 10 stay visible; an empty first page shows the empty view instead.
        if (t == null || vouchers.isNullOrEmpty()) {
            if (voucherList != null && voucherList!!.isNotEmpty()) {
                // just ignore
            } else {
                showEmpty()
            }
            return
        }
        if (!vouchers.isNullOrEmpty()) {
            voucherList = vouchers
            // Appends rather than replaces, so each loadMore page extends the list already shown.
            adapter.appendVouchers(vouchers)
            (activity as VoucherMainActivity).showTips(t.notice)
        }
    }

    companion object VoucherFactory {
        fun newInstance(tab: VoucherTabList.VoucherTab): VoucherFragment {
            // Builds the arguments with Parceler, storing tab.type under "type", the key
            // onViewCreated reads back.
            val fragment = VoucherFragment()
            val args = Parceler.a(null)
                    .a("type", tab.type)
                    .a()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and the create end is reported after it, so the
        // span covers the base class work; the other lifecycle overrides bracket super the same
        // way.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd("com.renrafen.mall.usercenter.fragment.VoucherFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause("com.renrafen.mall.usercenter.fragment.VoucherFragment", this.isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin("com.renrafen.mall.usercenter.fragment.VoucherFragment", "com.renrafen.mall.usercenter.fragment.VoucherFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd("com.renrafen.mall.usercenter.fragment.VoucherFragment", "com.renrafen.mall.usercenter.fragment.VoucherFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted("com.renrafen.mall.usercenter.fragment.VoucherFragment", "com.renrafen.mall.usercenter.fragment.VoucherFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd("com.renrafen.mall.usercenter.fragment.VoucherFragment", "com.renrafen.mall.usercenter.fragment.VoucherFragment")
    }
}
