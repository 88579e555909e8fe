/*
 * Handles a tap on a GameListAdapter row's download button for the game captured when the row was
 * bound. If the adapter's download manager has a task for the game's URL, the task's translated
 * status decides what happens: pause, resume, install or restart a finished download, open the
 * app, or restart a failed one. Without a task, the install state decides between starting a
 * download, handing the network choice to the adapter's handler or a broadcast, and opening the
 * app. Any exception is printed and swallowed, so a failing tap does nothing visible.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.NetworkUtils;
import com.ralladex.androidmarket.model.GameInfo;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.io.File;

class DownloadClickListener implements android.view.View.OnClickListener {
	final GameListAdapter adapter;
	/**
	 * 游戏实体
	 */
	private final GameInfo game;

	/**
	 * A new instance is made on each getView bind, so the game is the one at the row's position at
	 * that time.
	 */
	DownloadClickListener(GameListAdapter adapter,GameInfo game) {
		this.adapter = adapter;
		this.game = game;
	}

	/**
	 * 点击处理
	 */
	@Override
	public void onClick(View v) {
		try {
			DownloadInfo task = adapter.downloadHelper
					.byUrl(game.getDownloadUrl());
			if (task != null) {
				// Used only in the log lines below.
				int control = task.control;
				// The log tags name 2 as running and 4 as paused by app. Status 1 only logs and
				// changes nothing.
				switch (com.mozillaonline.providers.DownloadStatus.translate(task.status)) {
				case 1:
					CommonUtil.log("TAG", "等待");
					break;

				case 2:
					CommonUtil.log("STATUS_RUNNING", "control"+control);
					adapter.downloadController.pause(task.id);
					break;

				case 4:
					CommonUtil.log("STATUS_PAUSED_BY_APP", "control"+control);
					adapter.downloadController.resume(-1, task.id);
					break;

				case 8:
					// A finished task is checked against the installed package at the task's own
					// version code, not the game's.
					switch (AppVersionUtil.getInstallState(adapter.context,
							task.packageName, task.versionCode)) {
					case 0:
						// The file at task.path is installed only if the path is set and the file
						// still exists. An empty path or a deleted file restarts the task by id.
						String path = task.path;
						if (TextUtils.isEmpty(path)) {
							adapter.downloadController.restart(-1,
									task.id);
						} else {
							File file = new File(path);
							if (file.exists()) {
								CommonUtil.installApk(adapter.context, path);
							} else {
								adapter.downloadController.restart(-1,
										task.id);
							}
						}
						break;
					case 1:
						String apkPath = task.path;
						if (TextUtils.isEmpty(apkPath)) {
							adapter.downloadController.restart(-1,
									task.id);
						} else {
							File apkfile = new File(apkPath);
							if (apkfile.exists()) {
								// Checks again with the version code read from the downloaded APK
								// itself. Only when that check also gives 1 is the file installed;
								// any other result restarts the task. Example: an APK whose own
								// version yields 2 or 3 is downloaded again rather than installed.
								int state = AppVersionUtil
										.getInstallState(adapter.context,
												task.packageName,
												CommonUtil
														.getApkVersionCode(adapter.context,
																apkPath));
								if (state == 1) {
									CommonUtil.installApk(adapter.context,
											apkPath);
								} else {
									adapter.downloadController.restart(-1,
											task.id);

								}
							} else {
								adapter.downloadController.restart(-1,
										task.id);
							}
						}

						break;
					// States 2 and 3 both open the installed app.
					case 2:
						AppVersionUtil.openApp(adapter.context,
								task.packageName);
						break;
					case 3:
						AppVersionUtil.openApp(adapter.context,
								task.packageName);
						break;
					default:
						break;
					}
					break;

				case 16:
					adapter.downloadController.restart(-1, task.id);
					CommonUtil.log("TAG", "请求的目标已经存在");
					break;
				default:
					break;
				}
			} else {
				// No task yet. State 1 starts at once with 2 as the first start argument, whatever
				// the network. Any state other than 0 or 1 opens the app.
				switch (AppVersionUtil.getInstallState(adapter.context,game.getPackageName(),game.getVersionCode())) {
				case 0:
					String curNetwork = NetworkUtils.getNetworkType(adapter.context);
					if (curNetwork.equals("WIFI")) {
						adapter.downloadController.start(game.getDownloadUrl(),
								game.getId(), game.getVersionCode(),
								game.getName(),
								game.getPackageName(), game.getIconUrl());
					} else {
						CommonUtil
								.log("------helper.getBoolean(isShowPompt, false)  ="
												+ adapter.settings.getBoolean(
														"isShowPompt",
														new Boolean[] { Boolean
																.valueOf(false) }));
						// Off WIFI, isShowPompt true with ChooseType 1 or 2 starts the download at
						// once. Every other combination hands the choice on.
						if (adapter.settings.getBoolean("isShowPompt",
								new Boolean[] { Boolean.valueOf(false) })) {
							CommonUtil
									.log("------helper.getInteger(ChooseType, 0)  ="
													+ adapter.settings
															.getInteger("ChooseType",
																	new Integer[] { Integer
																			.valueOf(0) }));
							if (adapter.settings.getInteger("ChooseType",
									new Integer[] { Integer.valueOf(0) })
									.intValue() == 1) {
								adapter.downloadController.start(2, game.getDownloadUrl(),
										game.getId(), game.getVersionCode(),
										game.getName(),
										game.getPackageName(), game.getIconUrl());
							} else if (adapter.settings
									.getInteger("ChooseType",
											new Integer[] { Integer
													.valueOf(0) })
									.intValue() == 2) {
								adapter.downloadController.start(game.getDownloadUrl(),
										game.getId(), game.getVersionCode(),
										game.getName(),
										game.getPackageName(), game.getIconUrl());
							} else {
								// With useHandler, the adapter's Handler gets message 0 carrying
								// the game. handleMessage is called directly, so it runs now on
								// this thread instead of being queued. Otherwise a broadcast with
								// action come.market.down.notify carries the game as the
								// serializable extra "GameInfo".
								if (adapter.useHandler) {
									Message message = new Message();
									message.obj = game;
									message.what = 0;
									adapter.handler.handleMessage(message);
								} else {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putSerializable("GameInfo", game);
									intent.putExtras(bundle);
									intent.setAction("come.market.down.notify");
									adapter.context.sendBroadcast(intent);
								}
							}
						} else {
							if (adapter.useHandler) {
								Message message = new Message();
								message.obj = game;
								message.what = 0;
								adapter.handler.handleMessage(message);
							} else {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("GameInfo", game);
								intent.putExtras(bundle);
								intent.setAction("come.market.down.notify");
								adapter.context.sendBroadcast(intent);
							}
						}

					}
					break;
				case 1:
					adapter.downloadController.start(2, game.getDownloadUrl(),
							game.getId(), game.getVersionCode(),
							game.getName(),
							game.getPackageName(), game.getIconUrl());
					break;
				default:
					AppVersionUtil.openApp(adapter.context,game.getPackageName());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
