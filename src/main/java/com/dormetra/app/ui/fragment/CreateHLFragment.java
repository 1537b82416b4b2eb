/*
 * Hosts a joint session from this device. Starting it registers a network service discovery entry
 * built from the user, score id and student list, and starts a 500 ms timer that posts to the
 * handler, which drops clients silent for more than 5 seconds. Client packets arrive as
 * HLSendContentMsg events and are parsed with Gson. A packet either adds a client, removes one by
 * IP, or refreshes a heartbeat and sends a timestamped reply through JointTrainingUtils. The
 * clients list backs the adapter and the selectedIps list, which updateSelection rebuilds after
 * adds, removals and item clicks. After sure() confirms, each rebuild is also posted as an
 * HLStatusMsg until stopHL clears the flag.
 */
package com.dormetra.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config2.UserSession;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.helian.ClientEntity;
import com.dormetra.app.utils.helian.HLStudentAdapter;
import com.dormetra.app.utils.helian.JointTrainingUtils;
import com.dormetra.app.utils.helian.eventbusmsg.HLRegisterNSDMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLSendContentMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLStatusMsg;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CreateHLFragment extends BaseMvpFragment {
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_begin_hl)
    public TextView tvBegin;
    @BindView(R.id.tv_end_hl)
    public TextView tvEnd;
    @BindView(R.id.tv_sure_hl)
    public TextView tvSure;
    @BindView(R.id.ll_waiting)
    public LinearLayout llWaiting;

    public HLStudentAdapter adapter;
    /**
     * Created on the first client packet. Adds and removals match entries by the IP in their user
     * data, and heartbeats match them by mobile.
     */
    public List<ClientEntity> clients;
    /**
     * True between startHL and stopHL; begin() uses it to choose which of the two to call.
     */
    public boolean running = false;
    /**
     * Set by sure() and cleared by stopHL(). While it is true, updateSelection posts the
     * selection, and stopHL posts a type 6 status before resetting it.
     */
    public boolean confirmed = false;
    public HLStateListener stateListener;

    /**
     * IPs of clients whose isSelected flag is set, rebuilt as a new list by updateSelection.
     * sure() refuses to proceed while it is null or empty.
     */
    public List<String> selectedIps;
    public Gson gson;
    public int scoreId;
    public String studentList;
    /**
     * Mirrors setUserVisibleHint; receiveSendMsg ignores every packet while this is false.
     */
    public boolean visible;

    public Timer timer;
    public TimerTask timerTask;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment. The timer thread only posts message 1 here, and the list and view
     * work runs on that looper's thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // message 1 is posted by the timer every 500 ms
            if (msg.what == 1) {
                removeTimedOutClients();
            }
        }
    };
    /**
     * Last registration state reported by HLRegisterNSDMsg; a false value ends the session.
     */
    public boolean registered;

    // drops clients whose last heartbeat is older than 5 seconds
    private void removeTimedOutClients() {
        if (clients == null) {
            return;
        }
        // Removal goes through the iterator so the loop can continue, and refreshAdapter and
        // updateSelection run once for each removed client. Example: a client last stamped at
        // 10000 ms is kept at 14999 ms and dropped at 15001 ms, because only a gap above 5000
        // counts.
        for (final Iterator<ClientEntity> it = clients.iterator(); it.hasNext(); ) {
            final ClientEntity client = it.next();
            if ((System.currentTimeMillis() - client.getUserData().timeStamp) > 5000) {
                it.remove();
                refreshAdapter();
                updateSelection();
            }
        }
    }

    /**
     * Sets running and then tells the listener false; stopHL tells it true. It hides the hint
     * text, shows the waiting panel, registers the service under a name built from user id,
     * scoreId, studentList and nickname, and finally starts the timeout timer.
     */
    private void startHL() {
        running = true;
        if (stateListener != null) {
            stateListener.onRunningChanged(false);
        }
        tv.setVisibility(View.GONE);
        tvBegin.setText("结束");
        setWaitingVisible(true);
        JointTrainingUtils.registerNSDService(JointTrainingUtils.getWillRegisterNSDServiceName(UserSession.getInstance().getUserId(), scoreId, studentList, UserSession.getInstance().getUser().getNick_name()));
        startTimer();
    }
    /**
     * Stores the two values under the keys initData reads back. Without these arguments
     * getArguments() returns null there.
     */
    public static Fragment newInstance(int scoreId, String studentIdStr) {
        Fragment fragment = new CreateHLFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("score_id",scoreId);
        bundle.putString("list",studentIdStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setWaitingVisible(boolean b) {
        llWaiting.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * The first call builds the adapter over clients, hooks item clicks, attaches it to the
     * horizontal list and shows the confirm and end buttons. Later calls only notify it, then
     * switch between those buttons and the waiting panel depending on whether any client remains.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new HLStudentAdapter(clients);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Reads the item through the fragment's adapter field, toggles that client's
                    // isSelected flag, redraws the row and rebuilds the selection.
                    ClientEntity item = CreateHLFragment.this.adapter.getItem(position);
                    ClientEntity.UserData userData = item.getUserData();
                    userData.isSelected = !userData.isSelected;
                    CreateHLFragment.this.adapter.notifyItemChanged(position);
                    updateSelection();
                }
            });
            initDefaultHorizontalRecyclerView(adapter, null, R.id.recyclerView);
            setButtonsVisible(true);
        } else {
            adapter.notifyDataSetChanged();

            if (clients.size() > 0) {
                setButtonsVisible(true);
                setWaitingVisible(false);
            } else {
                setButtonsVisible(false);
                setWaitingVisible(true);
            }
        }

    }

    /**
     * Removes only the first client whose IP matches. The break also ends the iteration right
     * after the list has changed.
     */
    private void removeClientByIp(String ip) {
        if (clients == null) {
            return;
        }
        Iterator<ClientEntity> iterator = clients.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUserData().ip.equals(ip)) {
                iterator.remove();
                refreshAdapter();
                updateSelection();
                break;
            }
        }
    }

    /**
     * The start button and the confirm/end pair are shown in turn: true shows confirm and end and
     * hides start, and false does the reverse.
     */
    private void setButtonsVisible(boolean b) {
        tvSure.setVisibility(b ? View.VISIBLE : View.GONE);
        tvEnd.setVisibility(b ? View.VISIBLE : View.GONE);
        tvBegin.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates a new Timer on each call and schedules a task with no delay and a 500 ms period. The
     * task only posts message 1, so the timeout check itself runs on the handler's thread.
     */
    private void startTimer() {
        timer = new Timer();
        if (timerTask != null) {
            if (!timerTask.cancel()) {
                timerTask.cancel();
            }
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 0, 500);
    }

    /**
     * Undoes startHL. If a selection was confirmed, it posts status type 6 and clears the flag. It
     * then resets running, notifies the listener, restores the hint and the start label, hides the
     * waiting panel, closes both discovery services and cancels the timer. The clients list is
     * kept; end() is what clears it.
     */
    private void stopHL() {
        if (confirmed) {
            HLStatusMsg msg = new HLStatusMsg();
            msg.type = 6;
            EventBus.getDefault().post((msg));
            confirmed = false;
        }
        running = false;
        if (stateListener != null) {
            stateListener.onRunningChanged(true);
        }
        tv.setVisibility(View.VISIBLE);
        tvBegin.setText("开始");
        setWaitingVisible(false);
        JointTrainingUtils.closeNSDService();
        JointTrainingUtils.closeSearchNSDService();
        cancelTimers();
    }

    /**
     * Cancels the task and the timer when they exist. A cancelled Timer cannot schedule again,
     * which is why startTimer always creates a new one.
     */
    private void cancelTimers() {
        if (timerTask != null) {
            if (!timerTask.cancel()) {
                timerTask.cancel();
            }
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void initView(View view) {
    }

    @OnClick(R.id.tv_begin_hl)
    public void begin(View view) {
        if (!running) {
            startHL();
        } else {
            stopHL();
        }
    }

    /**
     * Stops the session, hides confirm and end, and empties clients in place before notifying the
     * adapter. selectedIps is not rebuilt here.
     */
    @OnClick(R.id.tv_end_hl)
    public void end(View view) {
        stopHL();
        setButtonsVisible(false);
        clients.clear();
        adapter.notifyDataSetChanged();
    }

    public void setListener(HLStateListener hlStateListener) {
        stateListener = hlStateListener;
    }

    /**
     * Clears the previous list before replacing it with a new one, then collects the IPs of
     * selected clients in list order. Once confirmed, each rebuild posts status type 3 with the
     * count and the JSON of the IPs. Example: three clients with the first and third selected give
     * num 2 and a two-element JSON array.
     */
    public void updateSelection() {
        if (selectedIps != null) {
            selectedIps.clear();
        }
        selectedIps = new ArrayList<>();
        if (clients != null) {
            for (ClientEntity client :
                    clients) {
                ClientEntity.UserData userData = client.getUserData();
                if (userData.isSelected) {
                    selectedIps.add(userData.ip);
                }
            }
        }

        if (confirmed) {
            String json = gson.toJson(selectedIps);
            HLStatusMsg msg = new HLStatusMsg();
            msg.type = 3;
            msg.num = selectedIps.size();
            msg.sendMsgStudentStr = json;
            EventBus.getDefault().post((msg));
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * JointTrainingUtils is initialised with the context before any other call uses it. scoreId
     * and studentList come from the arguments set by newInstance.
     */
    @Override
    public void initData() {
        JointTrainingUtils.init(context);
        scoreId = getArguments().getInt("score_id");
        studentList = getArguments().getString("list");
    }

    /**
     * Closes both discovery services and cancels the timer even if stopHL never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        JointTrainingUtils.closeNSDService();
        JointTrainingUtils.closeSearchNSDService();
        cancelTimers();
        LogUtils.i("closeSearchNSDService", "closeSearchNSDService");
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. A report of not
     * registered ends the session through stopHL.
     */
    @Subscribe
    public void receiveRegister(HLRegisterNSDMsg msg) {
        registered = msg.isRegister;
        if (!registered) {
            stopHL();
        }

    }

    /**
     * Packets are ignored while the page is hidden or when the content is empty. Otherwise the
     * content is parsed as a ClientEntity and handled by header.packet_type; other types fall
     * through the switch with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSendMsg(HLSendContentMsg msg) {
        if (!visible) {
            return;
        }
        if (TextUtils.isEmpty(msg.content)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        ClientEntity clientEntity = gson.fromJson(msg.content, ClientEntity.class);
        ClientEntity.Header header = clientEntity.getHeader();
        ClientEntity.UserData userData = clientEntity.getUserData();
        switch (header.packet_type) {
            // Removes the client whose IP matches the packet.
            case "S2S_2":
                removeClientByIp(userData.ip);
                break;
            // Hides the waiting panel, then adds the client stamped with the current time unless
            // one with the same IP is already listed. A duplicate is dropped and does not refresh
            // the stored timestamp.
            case "S2T_1": {


                setWaitingVisible(false);
                if (clients == null) {
                    clients = new ArrayList<>();
                }
                boolean hasContain = false;
                for (ClientEntity clientEntity1 : clients) {
                    ClientEntity.UserData userData1 = clientEntity1.getUserData();
                    if (userData1.ip.equals(userData.ip)) {
                        hasContain = true;
                        break;
                    }
                }
                if (!hasContain) {
                    userData.timeStamp = System.currentTimeMillis();
                    clients.add(clientEntity);
                    refreshAdapter();
                    updateSelection();
                }
            }
            break;

            case "S2T_2": {
                //服务器端接到心跳数据归零
                //收发延时
                if (clients == null) {
                    clients = new ArrayList<>();
                }

                // Refreshes the last-seen time of the first client with the same mobile, which
                // keeps it from being timed out.
                for (ClientEntity client : clients) {

                    ClientEntity.UserData clientUserData = client.getUserData();
                    if (clientUserData.mobile.equals(userData.mobile)) {

                        clientUserData.timeStamp = System.currentTimeMillis();
                        break;
                    }
                }
                // Echoes the sender's timestamp back with this device's time in seconds rounded to
                // three decimals. Locale.US forces '.' as the separator so Double.valueOf can
                // parse the text. Example: 12345 ms becomes "12.345", which is 12.345.
                double timestamp = userData.timestamp;
                double timeStamp2 = Double.valueOf(new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(System.currentTimeMillis() / 1000.0)));
                ClientEntity cl = new ClientEntity();
                ClientEntity.Header header1 = new ClientEntity.Header();
                ClientEntity.UserData userData1 = new ClientEntity.UserData();

                header1.packet_type = "T2S_23";
                header1.desc = "心跳回复";
                header1.sender = UserSession.getInstance().getMobile();
                header1.client_type = "Android";
                userData1.timestamp = timestamp;
                userData1.timestamp2 = timeStamp2;
                cl.setUserData(userData1);
                cl.setHeader(header1);
                // The reply goes only to the IPs of clients whose mobile equals the header sender.
                // If none match, the list sent is empty.
                List<String> ips = new ArrayList<>();
                for (ClientEntity client : clients) {
                    ClientEntity.UserData clientUserData = client.getUserData();
                    if (clientUserData.mobile.equals(header.sender)) {
                        ips.add(clientUserData.ip);
                    }
                }
                if (gson == null) {
                    gson = new Gson();
                }
                // Sends both the reply and its target IP list as JSON strings.
                JointTrainingUtils.serverSocketMessage(gson.toJson(cl),gson.toJson(ips));

            }
            break;
            // Handled like the heartbeat case above, except that the reply uses packet type T2S_3.
            case "S2T_3": {
                //服务器端接到延时测试数据

                if (clients == null) {
                    clients = new ArrayList<>();
                }
                for (ClientEntity client : clients) {
                    ClientEntity.UserData clientUserData = client.getUserData();
                    if (clientUserData.mobile.equals(userData.mobile)) {
                        clientUserData.timeStamp = System.currentTimeMillis();
                        break;
                    }
                }

                double timestamp = userData.timestamp;
                double timeStamp2 = Double.valueOf(new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(System.currentTimeMillis() / 1000.0)));

                ClientEntity cl = new ClientEntity();
                ClientEntity.Header header1 = new ClientEntity.Header();
                ClientEntity.UserData userData1 = new ClientEntity.UserData();

                header1.packet_type = "T2S_3";

                header1.desc = "延时测试回复";
                header1.sender = UserSession.getInstance().getMobile();
                header1.client_type = "Android";
                userData1.timestamp = timestamp;
                userData1.timestamp2 = timeStamp2;
                cl.setUserData(userData1);
                cl.setHeader(header1);


                List<String> ips = new ArrayList<>();
                for (ClientEntity client : clients) {
                    ClientEntity.UserData clientUserData = client.getUserData();
                    if (clientUserData.mobile.equals(header.sender)) {
                        ips.add(clientUserData.ip);
                    }
                }
                if (gson == null) {
                    gson = new Gson();
                }
                JointTrainingUtils.serverSocketMessage(gson.toJson(cl),gson.toJson(ips));

            }
            break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Binds the annotated fields and click handlers to the inflated layout.
        rootView = inflater.inflate(R.layout.fragment_create_hl, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    /**
     * Records visibility for receiveSendMsg and closes the discovery search each time the page
     * becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (isVisibleToUser) {
            JointTrainingUtils.closeSearchNSDService();
        }
    }

    /**
     * With no selection it only shows a prompt. Otherwise it marks the selection confirmed, sends
     * a T2S_2 packet with flag 0 to the selected IPs, notifies the listener, and posts the same
     * type 3 status that updateSelection sends from then on.
     */
    @OnClick(R.id.tv_sure_hl)
    public void sure(View view) {
        if (selectedIps == null || selectedIps.size() == 0) {
            showToast("请选择学生");
            return;
        }

        confirmed = true;


        ClientEntity cl = new ClientEntity();
        ClientEntity.Header header1 = new ClientEntity.Header();
        ClientEntity.UserData userData1 = new ClientEntity.UserData();

        header1.packet_type = "T2S_2";
        header1.desc = "服务给客户端发送消息";
        header1.sender = UserSession.getInstance().getMobile();
        header1.client_type = "Android";
        userData1.flag = 0;
        cl.setUserData(userData1);
        cl.setHeader(header1);

        // Captures the current list, so the size and JSON posted below come from the same list the
        // packet was sent to.
        List<String> selectedIps = this.selectedIps;
        if (gson == null) {
            gson = new Gson();
        }
        String sendSelectedIps = gson.toJson(selectedIps);
        JointTrainingUtils.serverSocketMessage(gson.toJson(cl),sendSelectedIps);

        if (stateListener != null) {
            stateListener.onConfirmed();
        }

        String json = gson.toJson(selectedIps);
        HLStatusMsg msg = new HLStatusMsg();
        msg.type = 3;
        msg.num = selectedIps.size();
        msg.sendMsgStudentStr = json;
        EventBus.getDefault().post((msg));
    }

    /**
     * Host callbacks: onRunningChanged gets false when a session starts and true when it stops,
     * and onConfirmed fires after sure() has sent its packet.
     */
    public interface HLStateListener {
        void onRunningChanged(boolean running);

        void onConfirmed();
    }
}
