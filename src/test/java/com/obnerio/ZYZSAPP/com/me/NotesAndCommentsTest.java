/*
 * Checks the note and comment screens against the in-memory backend store. Notes are written from
 * the note editor, listed, edited, deleted and opened by item type, and comments are listed with
 * their review status, opened and deleted. The note and comment helpers put records straight into
 * the store under the signed-in user, so signIn must run first to set the user field they read.
 * Each test waits on the list row count before it touches a row.
 */
package com.obnerio.ZYZSAPP.com.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.TestActivity;
import com.obnerio.ZYZSAPP.com.h5.ResourceDetailH5Activity;
import com.obnerio.ZYZSAPP.com.me.activity.AnnotationActivity;
import com.obnerio.ZYZSAPP.com.me.activity.CommentActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.obnerio.ZYZSAPP.com.ViewFinder.picture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotesAndCommentsTest extends MeTestSupport {

    /**
     * Set by signIn and null until then; the note and comment helpers read its staffId.
     */
    private Store.User user;

    private void signIn() {
        loginAs("13800000001", "abc123");
        user = backend.store().findUser("13800000001");
    }

    /**
     * Builds a note with a fixed time, assigns it to the signed-in user and appends it to the
     * store. It returns the same object, so a test can see later edits on it.
     */
    private Store.Note note(String id, String gdsId, String title, String data) {
        Store.Note n = new Store.Note();
        n.noteId = id;
        n.gdsId = gdsId;
        n.noteTitle = title;
        n.noteData = data;
        n.noteTime = "2026-12-01 10:00:00";
        n.staffId = user.staffId;
        backend.store().notes.add(n);
        return n;
    }

    /**
     * Same as note, but for a comment. The status string decides the label shown: "1" lists as
     * 审核通过 and "2" as 待审核 in the last test.
     */
    private Store.Comment comment(String id, String gdsId, String detail, String status) {
        Store.Comment c = new Store.Comment();
        c.commentId = id;
        c.gdsId = gdsId;
        c.detail = detail;
        c.status = status;
        c.commentTime = "2026-12-01 10:00:00";
        c.staffId = user.staffId;
        backend.store().comments.add(c);
        return c;
    }

    @Test
    public void aNoteIsWrittenOnAnItem() {
        signIn();
        // The "id" extra becomes the gdsId of the stored note, as the assertion below checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostilActivity.class)
                .putExtra("title", "内科学（第9版）").putExtra("id", "g1001");
        PostilActivity postil = start(PostilActivity.class, intent);

        type(postil, R.id.et_postil_content, "第三章要点");
        // The counter shows the number of typed characters over 2000, so the five characters typed
        // give 5/2000.
        assertEquals("5/2000", ((TextView) postil.findViewById(R.id.bottom_text)).getText().toString());
        tap(postil.findViewById(R.id.tv_right));
        tapInDialog(R.id.tv_dialog_single_button_confirm);
        waitForToast("笔记提交成功");
        assertEquals(1, backend.store().notes.size());
        assertEquals("g1001", backend.store().notes.get(0).gdsId);
        assertEquals("第三章要点", backend.store().notes.get(0).noteData);
    }

    @Test
    public void notesAreListedEditedAndDeleted() {
        signIn();
        Store.Note kept = note("N1", "g1001", "内科学", "旧内容");
        note("N2", "g2001", "心肺复苏", "要点");
        AnnotationActivity notes = start(AnnotationActivity.class);
        waitFor("the notes", () -> rows(notes, R.id.rv_annotation) == 2);

        // Row 1 is N1, the first note added, because the list shows the later note first. So this
        // edit lands on kept, and the long press below removes N2.
        tap(row(notes, R.id.rv_annotation, 1));
        PostilActivity postil = follow(notes, PostilActivity.class);
        assertEquals("修改", ((TextView) postil.findViewById(R.id.tv_right)).getText().toString());
        type(postil, R.id.et_postil_content, "新内容");
        tap(postil.findViewById(R.id.tv_right));
        tapInDialog(R.id.tv_dialog_single_button_confirm);
        waitForToast("笔记修改成功");
        assertEquals("新内容", kept.noteData);

        row(notes, R.id.rv_annotation, 0).performLongClick();
        tapInDialog(R.id.tv_dialog_single_button_confirm);
        waitFor("the note to go", () -> rows(notes, R.id.rv_annotation) == 1);
        assertEquals(1, backend.store().notes.size());
        assertEquals("N1", backend.store().notes.get(0).noteId);
    }

    @Test
    public void aNoteOpensItsItemByType() throws Exception {
        signIn();
        note("N0", "g4001", "电子书", "c");
        note("N1", "g1001", "资源", "a");
        note("N2", "g2001", "视频", "b");
        AnnotationActivity notes = start(AnnotationActivity.class);
        waitFor("the notes", () -> rows(notes, R.id.rv_annotation) == 3);
        // an e-book's row shows its cover
        assertEquals(backend.baseUrl() + "img/g4001.png",
                picture((ImageView) row(notes, R.id.rv_annotation, 2).findViewById(R.id.item_iv_annotation_icon)));

        // Row 0 holds N2 (g2001) and opens TestActivity, while row 1 holds N1 (g1001) and opens
        // the resource detail page, so the screen opened follows the item.
        tap(row(notes, R.id.rv_annotation, 0).findViewById(R.id.item_iv_annotation_icon));
        assertEquals(TestActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        tap(row(notes, R.id.rv_annotation, 1).findViewById(R.id.item_iv_annotation_icon));
        assertEquals(ResourceDetailH5Activity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentOnAnItemWithoutAPictureIsListed() {
        signIn();
        comment("C1", "g1001", "讲得很清楚", "1");
        // With imgUrl removed from the item, the row must still be built; the wait passes only if
        // the list shows it.
        backend.store().item("g1001").remove("imgUrl");
        CommentActivity comments = start(CommentActivity.class);
        waitFor("the comment", () -> rows(comments, R.id.rv_comment) == 1);
    }

    @Test
    public void commentsAreListedOpenedAndDeleted() {
        signIn();
        comment("C1", "g1001", "讲得很清楚", "1");
        comment("C2", "g2001", "待审核的评论", "2");
        // a picture address with a "!" and no "_" is shown as it is
        backend.store().item("g1001").addProperty("imgUrl", "http://127.0.0.1/cover!big.png");
        CommentActivity comments = start(CommentActivity.class);
        waitFor("the comments", () -> rows(comments, R.id.rv_comment) == 2);

        // Row 0 is C2, added last, so the pending comment sits above the approved one.
        View pending = row(comments, R.id.rv_comment, 0);
        assertEquals("待审核", ((TextView) pending.findViewById(R.id.item_tv_comment_status)).getText().toString());
        View passed = row(comments, R.id.rv_comment, 1);
        assertEquals("审核通过", ((TextView) passed.findViewById(R.id.item_tv_comment_status)).getText().toString());

        tap(passed);
        Intent open = shadowOf(comments).getNextStartedActivity();
        assertEquals(ResourceDetailH5Activity.class.getName(), open.getComponent().getClassName());

        pending.performLongClick();
        tapInDialog(R.id.tv_dialog_single_button_confirm);
        waitFor("the comment to go", () -> rows(comments, R.id.rv_comment) == 1);
        assertEquals(1, backend.store().comments.size());
        assertEquals("C1", backend.store().comments.get(0).commentId);
    }
}
