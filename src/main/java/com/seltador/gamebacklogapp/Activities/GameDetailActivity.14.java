package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;
import com.esafirm.imagepicker.features.ImagePicker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.stfalcon.frescoimageviewer.ImageViewer;
import app.model.Comment;
import app.model.Game;
import app.model.TodoItem;
import app.backlog.data.store.DataStore;
import io.realm.k0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends AppCompatActivity {
	private String gameDifficulty;
	private String achievementDateText;

	private k0<Comment> achievements;

	ArrayList<TodoItem> customGroupList;

	private int region;
	private int currentYear;
	private String releaseDate;

	@BindView(R.id.game_detail_progress_notes_empty_textview)
	TextView gameDetailProgressNotesEmptyTextView;
	@BindView(R.id.game_detail_progress_notes_recyclerview)
	RecyclerView gameDetailProgressNotesRecyclerView;
	@BindView(R.id.game_detail_game_info_ownership_title)
	TextView gameDetailGameInfoOwnershipTitleTextView;

	DataStore dataStore;

	private Game game;

	public static class BlankTextChecker extends androidx.appcompat.app.h_2 {
		/**
		 * Returns true for an empty string or one made only of whitespace, and false for null or
		 * any string with a non-whitespace character. For example, "  \t" gives true and " a "
		 * gives false.
		 */
		public static boolean isBlank(String s) {
			if (s == null) {
				return false;
			} else {
				for (int i = 0, n = s.length(); i < n; ++i) {
					if (!Character.isWhitespace(s.charAt(i))) return false;
				}
			}
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The image picker result, the request code 1 refresh and the handler at the end are
		// checked one after another, not as alternatives. A single result can pass through all
		// three.
		if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
			Uri uri;
			ImagePicker.e(data);
			// Path of the first picked image
			String singleImage = ImagePicker.d(data).a();
			uri = Uri.fromFile(new File(singleImage));
			String uriString = uri.toString();

			showImageDescriptionDialog(uriString);
			//build image caption dialog
			d.a.a.f_2.d_2 descriptionBuilder = showImageDescriptionDialog(uriString);

			//update dialog colors
			if (game.getPlayStatus() == 1) {
				descriptionBuilder
						.e(Color.parseColor(getColorTheme1Background()))
						.c0(Color.parseColor(getColorTheme1Text()))
						.T(Color.parseColor(getColorTheme1Text()))
						.I(Color.parseColor(getColorTheme1Text()))
						.M(Color.parseColor(getColorTheme1Text()));
			} else if (game.getPlayStatus() == 2) {
				descriptionBuilder
						.e(Color.parseColor(getColorTheme2Background()))
						.c0(Color.parseColor(getColorTheme2Text()))
						.T(Color.parseColor(getColorTheme2Text()))
						.I(Color.parseColor(getColorTheme2Text()))
						.M(Color.parseColor(getColorTheme2Text()));
			} else if (game.getPlayStatus() == 3) {
				descriptionBuilder
						.e(Color.parseColor(getColorTheme3Background()))
						.c0(Color.parseColor(getColorTheme3Text()))
						.T(Color.parseColor(getColorTheme3Text()))
						.I(Color.parseColor(getColorTheme3Text()))
						.M(Color.parseColor(getColorTheme3Text()));
			}

			d.a.a.f_2 descriptionDialog = descriptionBuilder.g();
			//bind views for adding image description
			ImageView previewImageView = (ImageView) descriptionDialog.i().findViewById(R.id.camera_preview_imageview);
			RelativeLayout cameraPreviewRelative = (RelativeLayout) descriptionDialog.i().findViewById(R.id.camera_preview_relative);
			if (game.getPlayStatus() == 1) {
				cameraPreviewRelative.setBackgroundColor(Color.parseColor(getColorTheme1Background()));
			} else if (game.getPlayStatus() == 2) {
				cameraPreviewRelative.setBackgroundColor(Color.parseColor(getColorTheme2Background()));
			} else if (game.getPlayStatus() == 3) {
				cameraPreviewRelative.setBackgroundColor(Color.parseColor(getColorTheme3Background()));
			}
			EditText cameraPreviewDescriptionEditText = (EditText) descriptionDialog.i().findViewById(R.id.camera_preview_description_edittext);
			// change colors of EditText cursor based on game status
			if (Build.VERSION.SDK_INT >= 29) {
				if (game.getPlayStatus() == 1) {
					setCursorColor(cameraPreviewDescriptionEditText, getColorTheme1Text());
				} else if (game.getPlayStatus() == 2) {
					setCursorColor(cameraPreviewDescriptionEditText, getColorTheme2Text());
				} else if (game.getPlayStatus() == 3) {
					setCursorColor(cameraPreviewDescriptionEditText, getColorTheme3Text());
				}
			}
			//enable the neutral button only when text is present
			cameraPreviewDescriptionEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The neutral button is enabled only once the caption holds a non-whitespace
					// character. CharSequence.toString() is never null here, so the null branch of
					// isBlank does not apply.
					descriptionDialog.f(d.a.a.b_2.NEUTRAL).setEnabled(!BlankTextChecker.isBlank(s.toString()));
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			cameraPreviewDescriptionEditText.setSingleLine(false);
			// With multi-line input, this flag makes Enter insert a newline instead of running an
			// editor action.
			cameraPreviewDescriptionEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
			TextView cameraPreviewDescriptionTextView = (TextView) descriptionDialog.i().findViewById(R.id.camera_preview_description_preview);
			if (game.getPlayStatus() == 1) {
				cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getColorTheme1Text()));
				cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getColorTheme1Text()));
				// SRC_IN recolors the field's background drawable, including its underline, with
				// the theme text color.
				cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getColorTheme1Text()), PorterDuff.Mode.SRC_IN);
				cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getColorTheme1Text()));
			} else if (game.getPlayStatus() == 2) {
				cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getColorTheme2Text()));
				cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getColorTheme2Text()));
				cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getColorTheme2Text()), PorterDuff.Mode.SRC_IN);
				cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getColorTheme2Text()));
			} else if (game.getPlayStatus() == 3) {
				cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getColorTheme3Text()));
				cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getColorTheme3Text()));
				cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getColorTheme3Text()), PorterDuff.Mode.SRC_IN);
				cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getColorTheme3Text()));
			}
			// Loads the picked file through its file URI, resized to 150x150, with placeholder and
			// error drawables.
			RequestCreator picassoCreator = Picasso.g().load(uri);
			picassoCreator.h(R.drawable.placeholder)
					.d(R.drawable.error)
					.i(150, 150)
					.a()
					.into(previewImageView, new Callback() {
						@Override
						public void onSuccess() {
							// The full-screen viewer is wired up only after a successful load. If
							// loading fails, the preview stays not clickable.
							previewImageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									List<String> imageList = new ArrayList<>();
									imageList.add(uri.toString());
									// The viewer gets a one-item list, so the start position
									// passed next is 0.
									ImageViewer.Builder cImage = new ImageViewer.Builder<>(GameDetailActivity.this, imageList);
									cImage.q(0);
									cImage.r();
								}
							});
						}

						@Override
						public void onError(Exception e) {

						}
					});
			// Shown only after all colors and listeners are applied, so the dialog never appears
			// unstyled.
			descriptionDialog.show();
		}

		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 refreshes the title, subtitle, game info and notes visibility the same
		// way for OK and for CANCELED. Any other result code leaves the screen unchanged.
		if (requestCode == 1) {
			System.out.println("GameDetailActivity onActivityResult received request code.");
			if (resultCode == RESULT_OK) {
				System.out.println("GameDetailActivity onActivityResult RESULT OK");
				T().B(game.getTitle());
				T().z(game.getSystem());
				loadGameInfo();
				setAllGameInfo();
				// Shows the empty-notes text or the notes list, never both, depending on whether
				// achievements has any entries.
				if (achievements.isEmpty()) {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
				} else {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
				}

				//restore the Ownership title for any ownership type other than 2
				if (game.getOwnership() != 2) {
					gameDetailGameInfoOwnershipTitleTextView.setText(R.string.ownership);
				}
			} else if (resultCode == RESULT_CANCELED) {
				System.out.println("GameDetailActivity onActivityResult RESULT CANCELLED");
				T().B(game.getTitle());
				T().z(game.getSystem());
				loadGameInfo();
				setAllGameInfo();
				if (achievements.isEmpty()) {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
				} else {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
				}

				//restore the Ownership title for any ownership type other than 2
				if (game.getOwnership() != 2) {
					gameDetailGameInfoOwnershipTitleTextView.setText(R.string.ownership);
				}
			}
		}

		j.a.a.b_2.a(requestCode, resultCode, data, this, new j.a.a.a_2() {
			@Override
			public void a(j.a.a.b_2.b_3 source, int type) {
				// delete the last camera photo file when the source is the camera
				if (source == j.a.a.b_2.b_3.CAMERA) {
					File photoFile = j.a.a.b_2.b(GameDetailActivity.this);
					// There may be no photo file to delete, so null is checked before deleting.
					if (photoFile != null) {
						photoFile.delete();
					}
				}
			}

			@Override
			public void b(Exception e, j.a.a.b_2.b_3 source, int type) {
			}

			@Override
			public void c(File imageFile, j.a.a.b_2.b_3 source, int type) {
				// Only gallery images open the caption dialog. Other sources get nothing in this
				// callback.
				if (source == j.a.a.b_2.b_3.GALLERY) {
					imageFile.toURI();
					// A file: URI string, for example new File("/sdcard/a.jpg") gives
					// "file:/sdcard/a.jpg". Picasso and the viewer both receive this same string.
					final String filePathString = imageFile.toURI().toString();
					resolveFilePath(GameDetailActivity.this, Uri.fromFile(imageFile));

					buildImageDescriptionDialog(filePathString);
					final d.a.a.f_2.d_2 albumImageDescriptionDialogBuilder = buildImageDescriptionDialog(filePathString);
					// Same theming rule as for picker results: status 1 to 3 picks a theme, and
					// any other value keeps the defaults.
					if (game.getPlayStatus() == 1) {
						albumImageDescriptionDialogBuilder
								.e(Color.parseColor(getColorTheme1Background()))
								.c0(Color.parseColor(getColorTheme1Text()))
								.T(Color.parseColor(getColorTheme1Text()))
								.I(Color.parseColor(getColorTheme1Text()))
								.M(Color.parseColor(getColorTheme1Text()));
					} else if (game.getPlayStatus() == 2) {
						albumImageDescriptionDialogBuilder
								.e(Color.parseColor(getColorTheme2Background()))
								.c0(Color.parseColor(getColorTheme2Text()))
								.T(Color.parseColor(getColorTheme2Text()))
								.I(Color.parseColor(getColorTheme2Text()))
								.M(Color.parseColor(getColorTheme2Text()));
					} else if (game.getPlayStatus() == 3) {
						albumImageDescriptionDialogBuilder
								.e(Color.parseColor(getColorTheme3Background()))
								.c0(Color.parseColor(getColorTheme3Text()))
								.T(Color.parseColor(getColorTheme3Text()))
								.I(Color.parseColor(getColorTheme3Text()))
								.M(Color.parseColor(getColorTheme3Text()));
					}

					d.a.a.f_2 albumImageDescriptionDialog = albumImageDescriptionDialogBuilder.g();

					ImageView previewImageView = (ImageView) albumImageDescriptionDialog.i().findViewById(R.id.camera_preview_imageview);
					RelativeLayout cameraPreviewRelative = (RelativeLayout) albumImageDescriptionDialog.i().findViewById(R.id.camera_preview_relative);

					if (game.getPlayStatus() == 1) {
						cameraPreviewRelative.setBackgroundColor(Color.parseColor(getColorTheme1Background()));
					} else if (game.getPlayStatus() == 2) {
						cameraPreviewRelative.setBackgroundColor(Color.parseColor(getColorTheme2Background()));
					} else if (game.getPlayStatus() == 3) {
						cameraPreviewRelative.setBackgroundColor(Color.parseColor(getColorTheme3Background()));
					}

					EditText cameraPreviewDescriptionEditText = (EditText) albumImageDescriptionDialog.i().findViewById(R.id.camera_preview_description_edittext);
					// As with picker results, the neutral button follows whether the caption has
					// non-whitespace text.
					cameraPreviewDescriptionEditText.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							albumImageDescriptionDialog.f(d.a.a.b_2.NEUTRAL).setEnabled(!BlankTextChecker.isBlank(s.toString()));
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
						}
					});
					cameraPreviewDescriptionEditText.setSingleLine(false);
					cameraPreviewDescriptionEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
					TextView cameraPreviewDescriptionTextView = (TextView) albumImageDescriptionDialog.i().findViewById(R.id.camera_preview_description_preview);
					if (game.getPlayStatus() == 1) {
						cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getColorTheme1Text()));
						cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getColorTheme1Text()));
						cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getColorTheme1Text()), PorterDuff.Mode.SRC_IN);
						cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getColorTheme1Text()));
					} else if (game.getPlayStatus() == 2) {
						cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getColorTheme2Text()));
						cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getColorTheme2Text()));
						cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getColorTheme2Text()), PorterDuff.Mode.SRC_IN);
						cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getColorTheme2Text()));
					} else if (game.getPlayStatus() == 3) {
						cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getColorTheme3Text()));
						cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getColorTheme3Text()));
						cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getColorTheme3Text()), PorterDuff.Mode.SRC_IN);
						cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getColorTheme3Text()));
					}

					RequestCreator picassoCreator = Picasso.g().load(filePathString);
					// RequestCreator methods change the same request object, so these options
					// still apply when into() is called on picassoCreator below.
					picassoCreator.i(150, 150)
							.a()
							.h(R.drawable.placeholder)
							.d(R.drawable.error);
					picassoCreator.into(previewImageView, new Callback() {
								@Override
								public void onSuccess() {
									// The preview becomes clickable only after the image has
									// loaded.
									previewImageView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											List<String> imageList = new ArrayList<>();
											imageList.add(filePathString);
											ImageViewer.Builder cImage = new ImageViewer.Builder<>(GameDetailActivity.this, imageList);
											cImage.q(0);
											cImage.r();
										}
									});
								}

								@Override
								public void onError(Exception e) {

								}
							});

					// Shown after the dialog has been styled and its listeners attached.
					albumImageDescriptionDialog.show();
				}
			}
		});
	}
}
